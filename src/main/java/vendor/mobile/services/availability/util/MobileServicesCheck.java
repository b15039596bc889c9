package vendor.mobile.services.availability.util;

import android.content.Context;

/**
 * Stand-in for the device vendor's mobile-services availability check (a device service, not
 * part of this app). 0 means the vendor's services are available; no such services exist on
 * this host, so every device answers unavailable and the tracker keeps to its other push path.
 */
public class MobileServicesCheck {

    public static int getAvailability(Context context) {
        return 1;
    }
}
