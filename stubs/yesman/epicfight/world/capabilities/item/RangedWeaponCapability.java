// Stand-in for Epic Fight's RangedWeaponCapability.
package yesman.epicfight.world.capabilities.item;

public class RangedWeaponCapability extends CapabilityItem {
    public RangedWeaponCapability() {
        super(null);
    }
}
