package app.update;

import android.content.Intent;

import app.util.UpdateWizard;

/**
 * Update listener that is handed the intent the market store sends back.
 */
public interface MarketCallback extends UpdateWizard.UpdateListener {
    void handleIntent(Intent intent);
}
