/*
 * Empty lifecycle observer: it declares no members and reacts to no lifecycle event.
 */
package com.fenlerel.manager;

import androidx.lifecycle.LifecycleObserver;

public class LocationManager implements LifecycleObserver {
}
