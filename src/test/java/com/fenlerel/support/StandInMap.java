/*
 * Builds a GoogleMap around a dynamic proxy of the map delegate interface, so each call the map
 * makes lands in invoke, which records markers, camera, style, listeners and UI settings in public
 * fields. Markers and UI settings get proxies of their own. installFactories makes camera updates
 * and icons arrive as wrapped plain objects, so it must run before the app builds any. dragTo and
 * click drive the listeners the app stored, and any call not handled returns zero, false or null.
 */
package com.fenlerel.support;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Google Maps engine behind a GoogleMap (its IGoogleMapDelegate, which Google
 * Play services provides and Robolectric can't): it draws nothing and keeps what the app gives the
 * map - markers (pins), camera moves, style, UI settings and listeners - so a test can read them.
 * Camera updates come from CameraUpdateFactory, pins' icons from BitmapDescriptorFactory; both
 * factories are pointed here by {@link #installFactories()}, as MapsInitializer does on a device.
 */
public final class StandInMap implements InvocationHandler {

    /** One marker on the map. */
    public static final class Pin {
        public LatLng position;
        /** What the icon was made from: a drawable id (Integer) for fromResource, else the argument. */
        public Object icon;
        public String title;
        public boolean visible = true;
        public Object tag;
    }

    /** One camera update as the app made it, e.g. "newLatLngZoom" with its arguments. */
    public static final class CameraMove {
        public final String kind;
        public final Object[] args;

        CameraMove(String kind, Object[] args) {
            this.kind = kind;
            // A proxy receives null arguments for a no-argument method such as zoomIn; the empty
            // array keeps args.length and toString working.
            this.args = args == null ? new Object[0] : args;
        }

        @Override
        public String toString() {
            return kind + java.util.Arrays.toString(args);
        }
    }

    /**
     * Each call the app makes on this map goes to invoke below, because the delegate is a proxy
     * with this object as its handler.
     */
    public final GoogleMap googleMap;
    /** The markers now on the map, oldest first (removed ones are dropped). */
    public final List<Pin> pins = new ArrayList<>();
    /** Every camera move and animation, in order. */
    public final List<CameraMove> cameraMoves = new ArrayList<>();
    /**
     * Keyed by the setting's name with set/is and Enabled trimmed, e.g. setCompassEnabled(false)
     * stores Compass -> false.
     */
    public final Map<String, Boolean> uiSettings = new HashMap<>();
    /**
     * Starts at 0,0, zoom 2, no tilt or bearing; a move that gives no target or zoom keeps the
     * current one.
     */
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    public MapStyleOptions style;
    /**
     * These hold the library's listener wrappers as the delegate received them; call finds their
     * method by name.
     */
    private Object cameraMoveListener;
    private Object cameraIdleListener;
    private Object mapClickListener;

    public StandInMap() {
        // The map and this object are paired one to one; of() recovers this object by reading the
        // delegate back out of the map.
        googleMap = new GoogleMap(proxy(IGoogleMapDelegate.class, this));
    }

    /** The stand-in behind a GoogleMap the app was handed. */
    public static StandInMap of(GoogleMap map) {
        try {
            // The delegate field is found by its type, not its name, and the handler of the proxy
            // stored there is returned; a map whose delegate isn't such a proxy throws instead of
            // returning null.
            for (Field field : GoogleMap.class.getDeclaredFields()) {
                if (field.getType() == IGoogleMapDelegate.class) {
                    field.setAccessible(true);
                    return (StandInMap) Proxy.getInvocationHandler(field.get(map));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when GoogleMap declares no field of the delegate type.
        throw new IllegalStateException("no delegate in " + map);
    }

    /** Points CameraUpdateFactory and BitmapDescriptorFactory at this stand-in's plain descriptions. */
    public static void installFactories() {
        // Each camera-update factory method returns a wrapped CameraMove named after the method,
        // e.g. newLatLngZoom(point, 15f) gives newLatLngZoom with [point, 15.0], which moveCamera
        // unwraps later.
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method method, Object[] args) {
                // equals, hashCode and toString are answered apart, so the proxy can be stored and
                // compared without reaching the factory logic.
                if (method.getDeclaringClass() == Object.class) {
                    return objectMethod(self, method, args);
                }
                return ObjectWrapper.wrap(new CameraMove(method.getName(), args));
            }
        }));
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zze.class, new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return objectMethod(self, method, args);
                }
                // An icon becomes its first factory argument, wrapped; a no-argument factory
                // method yields the string default.
                return ObjectWrapper.wrap(args == null || args.length == 0 ? "default" : args[0]);
            }
        }));
    }

    /** The user drags the map so its centre is at the given point. */
    public void dragTo(LatLng target) {
        // Zoom, tilt and bearing are kept and no CameraMove is recorded, because the user moved
        // the camera, not the app; both listeners still fire.
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
        notifyCamera();
    }

    /** The user taps the map at the given point. */
    public void click(LatLng point) {
        // Does nothing when the app set no click listener.
        call(mapClickListener, "onMapClick", point);
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            return objectMethod(self, method, args);
        }
        String name = method.getName();
        switch (name) {
            case "getUiSettings":
                // Each call gets a fresh proxy, but all of them share this map's uiSettings, so
                // settings persist across getUiSettings calls.
                return proxy(IUiSettingsDelegate.class, new UiSettingsHandler());
            case "setMapStyle":
                style = (MapStyleOptions) args[0];
                return true;
            case "addMarker":
                return addMarker((MarkerOptions) args[0]);
            case "clear":
                // Only the records are dropped; a marker handed out earlier can still call remove,
                // which finds nothing.
                pins.clear();
                return null;
            case "getCameraPosition":
                return camera;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                // All four calls take the update first; when more arguments follow, the last is a
                // callback whose onFinish runs at once because nothing animates, and a duration in
                // between is ignored.
                moveCamera((IObjectWrapper) args[0]);
                if (args.length > 1) {
                    call(args[args.length - 1], "onFinish");
                }
                return null;
            case "setOnCameraMoveListener":
                // Stored, not called; notifyCamera and click use them later.
                cameraMoveListener = args[0];
                return null;
            case "setOnCameraIdleListener":
                cameraIdleListener = args[0];
                return null;
            case "setOnMapClickListener":
                mapClickListener = args[0];
                return null;
            default:
                return defaultValue(method.getReturnType());
        }
    }

    private Object addMarker(MarkerOptions options) {
        final Pin pin = new Pin();
        // The options are copied when the marker is added; later changes arrive through the marker
        // proxy below.
        pin.position = options.getPosition();
        pin.title = options.getTitle();
        pin.visible = options.isVisible();
        BitmapDescriptor icon = options.getIcon();
        // The descriptor wraps what the icon factory returned, so unwrapping yields the factory
        // argument or default.
        pin.icon = icon == null ? null : ObjectWrapper.unwrap(icon.zzb());
        pins.add(pin);
        // Derived from the pin's identity hash, e.g. a hash of 1234 gives m1234.
        final String id = "m" + System.identityHashCode(pin);
        // Each marker gets its own proxy closed over its Pin, so marker calls edit that Pin in
        // place and a test sees the change in pins.
        return proxy(com.google.android.gms.internal.maps.zzt.class, new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    return objectMethod(self, method, args);
                }
                switch (method.getName()) {
                    case "remove":
                        // Pin doesn't override equals, so only this pin leaves the list, even if
                        // another pin has equal fields.
                        pins.remove(pin);
                        return null;
                    case "getId":
                        return id;
                    case "setPosition":
                        pin.position = (LatLng) args[0];
                        return null;
                    case "getPosition":
                        return pin.position;
                    case "setTitle":
                        pin.title = (String) args[0];
                        return null;
                    case "getTitle":
                        return pin.title;
                    case "setVisible":
                        pin.visible = (Boolean) args[0];
                        return null;
                    case "isVisible":
                        return pin.visible;
                    case "zzg": // setIcon
                        pin.icon = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                        return null;
                    case "zze": // setTag
                        pin.tag = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                        return null;
                    case "zzk": // getTag
                        return ObjectWrapper.wrap(pin.tag);
                    case "zzj": // equals(other marker) / hashCode()
                        // With no arguments the call answers id's hash; with one it answers
                        // whether the other marker is this same proxy.
                        return args == null ? id.hashCode() : (Object) (args[0] == self);
                    default:
                        return defaultValue(method.getReturnType());
                }
            }
        });
    }

    private void moveCamera(IObjectWrapper wrapper) {
        CameraMove move = (CameraMove) ObjectWrapper.unwrap(wrapper);
        // Each update is recorded before its kind is read, including kinds the switch leaves
        // alone.
        cameraMoves.add(move);
        LatLng target = camera.target;
        float zoom = camera.zoom;
        // Starting at zoom 2, zoomIn gives 3 and then zoomBy(2.5f) gives 5.5; a bounds update
        // moves to the bounds' centre and leaves zoom as it was, because padding and size are not
        // used.
        switch (move.kind) {
            case "newLatLng":
                target = (LatLng) move.args[0];
                break;
            case "newLatLngZoom":
                target = (LatLng) move.args[0];
                zoom = (Float) move.args[1];
                break;
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                target = ((LatLngBounds) move.args[0]).getCenter();
                break;
            case "newCameraPosition":
                // This replaces the whole position, tilt and bearing included, so it returns early
                // and skips the rebuild from target and zoom.
                camera = (CameraPosition) move.args[0];
                notifyCamera();
                return;
            case "zoomTo":
                zoom = (Float) move.args[0];
                break;
            case "zoomBy":
            case "zoomByWithFocus":
                zoom += (Float) move.args[0];
                break;
            case "zoomIn":
                zoom += 1;
                break;
            case "zoomOut":
                zoom -= 1;
                break;
            default:
                // Any other kind keeps target and zoom but still rebuilds the camera and notifies.
                break;
        }
        camera = new CameraPosition(target, zoom, camera.tilt, camera.bearing);
        notifyCamera();
    }

    private void notifyCamera() {
        // The move listener fires before the idle listener, each once, and only if it was set.
        call(cameraMoveListener, "onCameraMove");
        call(cameraIdleListener, "onCameraIdle");
    }

    /** Calls the one-method listener the map was given (the library's own wrapper of the app's listener). */
    private static void call(Object listener, String name, Object... args) {
        if (listener == null) {
            return;
        }
        // Public methods are matched by name and argument count and the first match wins; with no
        // match the call does nothing.
        for (Method method : listener.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    // the library's wrappers are package-private classes
                    method.setAccessible(true);
                    method.invoke(listener, args);
                } catch (Exception e) {
                    // An exception from the listener surfaces as an IllegalStateException wrapping
                    // the reflective exception.
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }

    private final class UiSettingsHandler implements InvocationHandler {
        @Override
        public Object invoke(Object self, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(self, method, args);
            }
            String name = method.getName();
            if (name.equals("setAllGesturesEnabled")) {
                // The four gesture keys are all set, so each is<Gesture>Enabled reads back the
                // shared value.
                for (String gesture : new String[]{"ScrollGestures", "ZoomGestures", "TiltGestures", "RotateGestures"}) {
                    uiSettings.put(gesture, (Boolean) args[0]);
                }
            } else if (name.startsWith("set") && name.endsWith("Enabled")) {
                // substring(3) drops set and the end drops Enabled, e.g. setZoomControlsEnabled
                // gives ZoomControls.
                uiSettings.put(name.substring(3, name.length() - "Enabled".length()), (Boolean) args[0]);
            } else if (name.startsWith("is") && name.endsWith("Enabled")) {
                Boolean value = uiSettings.get(name.substring(2, name.length() - "Enabled".length()));
                // A setting never set reads as true.
                return value == null ? Boolean.TRUE : value;
            }
            // Setters return void, so they get null here.
            return defaultValue(method.getReturnType());
        }
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // The proxy is made in the interface's own class loader so that it implements the exact
        // type the library casts to.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    /**
     * equals is identity and hashCode the identity hash; the only other method routed here,
     * toString, gets a name with that hash in hex.
     */
    private static Object objectMethod(Object self, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return self == args[0];
            case "hashCode":
                return System.identityHashCode(self);
            default:
                return "StandInMap$" + Integer.toHexString(System.identityHashCode(self));
        }
    }

    /**
     * A proxy throws NullPointerException when it returns null for a primitive return type, so
     * each primitive type listed gets a boxed zero or false; any other type, void included, gets
     * null.
     */
    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == double.class) {
            return 0d;
        }
        return null;
    }
}
