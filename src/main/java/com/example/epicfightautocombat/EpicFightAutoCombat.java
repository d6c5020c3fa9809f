/*
 * Client-only mod entry point: the loader constructs this once, and the constructor registers one
 * HotbarSelectionHandler instance on NeoForge's game event bus so that it receives the bus's
 * events.
 */
package com.example.epicfightautocombat;

import com.example.epicfightautocombat.event.HotbarSelectionHandler;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "epicfightautocombat", dist = Dist.CLIENT)
public class EpicFightAutoCombat {

    public EpicFightAutoCombat() {
        NeoForge.EVENT_BUS.register(new HotbarSelectionHandler());
    }
}
