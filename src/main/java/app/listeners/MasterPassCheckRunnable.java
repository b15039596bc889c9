/*
 * Asks the manager's services to check Masterpass with the manager's token and the fixed value
 * "231". The result goes to the manager's own checkListener.
 */
package app.listeners;

import app.masterpass.cards.MasterPassManager;

public final class MasterPassCheckRunnable implements Runnable {

    public final MasterPassManager manager;

    public MasterPassCheckRunnable(MasterPassManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        MasterPassManager manager = this.manager;
        manager.services.checkMasterPass(manager.token, "231", manager.checkListener);
    }
}
