// Stand-in for Epic Fight's LocalPlayerPatch.
package yesman.epicfight.client.world.capabilites.entitypatch.player;

public class LocalPlayerPatch {
    private boolean epicFightMode;

    public boolean isVanillaMode() {
        return !epicFightMode;
    }

    public boolean isEpicFightMode() {
        return epicFightMode;
    }

    /**
     * The synchronize flag is ignored here, while Epic Fight uses it to notify the server.
     */
    public void toEpicFightMode(boolean synchronize) {
        epicFightMode = true;
    }

    public void toVanillaMode(boolean synchronize) {
        epicFightMode = false;
    }
}
