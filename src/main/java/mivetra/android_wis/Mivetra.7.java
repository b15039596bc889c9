package mivetra.android_wis;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class Mivetra {

    public static boolean wis_success = false;
    public static String s = "";

    public static SharedPreferences wis_messages = null;
    public static SharedPreferences wis_cookie = null;
    public static Activity activity = null;
    public static int closecounter = 0;

    /**
     * Returns "write" when the message should be stored, "delete" when a TTL of zero or less
     * removed it, and "none" when keys are missing or parsing fails.
     */
    public static String hasInboxMessage(Context context,JSONObject data) {
        String status = "none";
        try {
            if(!data.isNull("wisibxttl") && !data.isNull("zbid") ){
                if(isNumeric(data.getString("wisibxttl")) ){
                    String _zbid = data.getString("zbid");

                    if(Integer.parseInt(data.getString("wisibxttl")) > 0) {
                        wis_messages = context.getSharedPreferences("wis_messages", Context.MODE_PRIVATE);
                        // && binds tighter than ||, so this writes when zbid is not stored yet, or
                        // when wisibxzbid is present and already stored.
                        if(wis_messages.getString(_zbid, null) == null || !data.isNull("wisibxzbid") && wis_messages.getString(data.getString("wisibxzbid"), null) != null) {
                            status = "write";
                        }
                    }else{
                        status="delete";
                        WisInbox.deleteMessage(context,_zbid);
                    }
                }
            }

        }catch(Exception e){
            e.getMessage();
        }
        return status;
    }   // End Method


    /**
     * True only if a FrameLayout whose toString contains element exists below the decor view. An
     * empty element never matches.
     */
    private static boolean hasInlineBanner(Activity activity,String element){
        boolean state = false;
        try {
            ViewGroup view = (ViewGroup) activity.getWindow().getDecorView();
            ArrayList<String> layout = listOfSubview(view,"",new ArrayList<String>());

            ViewGroup searchLinear=null;
            for(int i=0;i<layout.size();i++){
                if(!element.equals("") && layout.get(i).toString().contains(element) ){
                    if(layout.get(i).toString().contains("FrameLayout")) {
                        searchLinear = returnLayout(view, "", new ArrayList<>(), element,"FrameLayout");
                        break;
                    }
                }
            }
            if(searchLinear != null){
                state=true;
            }
        }catch(Exception e){
            e.getMessage();
        }
        return state;
    }  //End Method



    /**
     * The cookie key is "wis_z_" + zbid + "_" + bncid. It matches when its value contains wisurl
     * as a substring. An empty wisurl always gives false.
     */
    private static boolean hasUniqueCookie(String zbid,String bncid,String wisurl,SharedPreferences w_cookie){
        boolean status=false;
        try {
            if(w_cookie.getString("wis_z_"+zbid+"_"+bncid,null) != null && !wisurl.equals("")){
                if(w_cookie.getString("wis_z_"+zbid+"_"+bncid,null).contains(wisurl)) {
                    status=true;
                }
            }
        }catch(Exception e){
            e.getMessage();
        }
        return status;
    } // End



    /**
     * The class name is taken relative to the app package. The class needs a public no-arg
     * constructor and a public method taking one String.
     */
    public static void invokeMethod(Activity source, String methodName,String statement,String packageName){
        try {
            Class<?> cls = Class.forName(source.getPackageName() + "." + packageName);
            Method method = cls.getMethod(methodName, new Class[]{String.class});
            Object classInstance = cls.newInstance();
            method.invoke(classInstance, statement);
        }catch(ClassNotFoundException er){
            er.getMessage();
        } catch (NoSuchMethodException er) {
            er.getMessage();
        } catch (InvocationTargetException er) {
            er.getMessage();
        } catch (IllegalAccessException er) {
            er.getMessage();
        } catch (InstantiationException er) {
            er.getMessage();
        }
    }  //End Method


    public static void invokeMethodwithJSON(Activity source, String methodName,JSONObject jdata,String packageName){
        try {
            Class<?> cls = null;
            // A name without a dot is taken relative to the app package, for example "Foo" becomes
            // "<package>.Foo". A name with a dot is used as given.
            if(!packageName.contains(".")) {
                cls = Class.forName(source.getPackageName() + "." + packageName);
            }else{
                cls = Class.forName(packageName);
            }

            Object classInstance = cls.getConstructor().newInstance();
            Method method = cls.getMethod(methodName, new Class[]{JSONObject.class});
            method.invoke(classInstance, jdata);
        }catch(ClassNotFoundException er){
            WisUtil.addLog(wis_cookie,"invoke method with activity ClassNotFoundException : "+er.getMessage());
            er.getMessage();
        } catch (NoSuchMethodException er) {
            WisUtil.addLog(wis_cookie,"invoke method with activity NoSuchMethodException : "+er.getMessage());
            er.getMessage();
        } catch (InvocationTargetException er) {
            WisUtil.addLog(wis_cookie,"invoke method with activity InvocationTargetException : "+er.getMessage());
            er.getMessage();
        } catch (IllegalAccessException er) {
            WisUtil.addLog(wis_cookie,"invoke method with activity IllegalAccessException : "+er.getMessage());
            er.getMessage();
        } catch (InstantiationException er) {
            WisUtil.addLog(wis_cookie,"invoke method with activity InstantiationException : "+er.getMessage());
            er.getMessage();
        }
    }  //End Method


    public static void invokeMethodwithJSON(Context source, String methodName, JSONObject jdata,String packageName){
        try {
            Class<?> cls = null;
            if(!packageName.contains(".")) {
                cls = Class.forName(source.getPackageName() + "." + packageName);
            }else{
                cls = Class.forName(packageName);
            }
            // The first public constructor is called with no arguments, so it must take none.
            Object classInstance = cls.getConstructors()[0].newInstance();
            Method method = cls.getMethod(methodName, new Class[]{JSONObject.class});
            method.invoke(classInstance, jdata);
        }catch(ClassNotFoundException er){
            WisUtil.addLog(wis_cookie,"invoke method with context ClassNotFoundException : "+er.getMessage());
            er.getMessage();
        } catch (NoSuchMethodException er) {
            WisUtil.addLog(wis_cookie,"invoke method with context NoSuchMethodException : "+er.getMessage());
            er.getMessage();
        } catch (InvocationTargetException er) {
            WisUtil.addLog(wis_cookie,"invoke method with context InvocationTargetException : "+er.getMessage());
            er.getMessage();
        } catch (IllegalAccessException er) {
            WisUtil.addLog(wis_cookie,"invoke method with context IllegalAccessException : "+er.getMessage());
            er.getMessage();
        } catch (InstantiationException er) {
            WisUtil.addLog(wis_cookie,"invoke method with context InstantiationException : "+er.getMessage());
            er.getMessage();
        }

    }  //End Method

    public static void invokeMethodwithList(Activity source, String methodName,List<String> list,String packageName){
        try {
            Class<?> cls = Class.forName(source.getPackageName() + "." + packageName);
            Method method = cls.getMethod(methodName, new Class[]{List.class});
            Object classInstance = cls.newInstance();
            method.invoke(classInstance, list);
        }catch(ClassNotFoundException er){
            er.getMessage();

        } catch (NoSuchMethodException er) {
            er.getMessage();

        } catch (InvocationTargetException er) {
            er.getMessage();

        } catch (IllegalAccessException er) {
            er.getMessage();

        } catch (InstantiationException er) {
            er.getMessage();
        }
    }  //End Method


    /**
     * With state other than "1", the method runs on source itself, so source must be an instance
     * of the loaded class.
     */
    public static void invokeSomeMethod(Activity source, String methodName,JSONObject jdata,String packageName,String state){
        try {
            // Only a null source fails this check.
            if(!(source instanceof Activity)){
                return;
            }

            List<android.app.Fragment> activityList = new ArrayList<>();
            List<androidx.fragment.app.Fragment> activityList_ = new ArrayList<>();
            // Uses the static activity field, not source, so that field must be set when
            // packageName has no dot.
            Class cls = Class.forName(!packageName.contains(".")?activity.getPackageName()+"."+packageName:packageName);
            Constructor constructor = cls.getConstructors()[0];
            Method method = cls.getMethod(methodName, new Class[]{JSONObject.class});
            if(!state.equals("1")){
                method.invoke(source, jdata);
                return;
            }
            // Fragment lists are only read on API 26 and above; below that the method goes to the activity
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                try {

                    activityList_ = (((AppCompatActivity)source).getSupportFragmentManager().getFragments());

                }catch(Exception err){
                    err.getMessage();
                }
                try {
                    activityList = (source.getFragmentManager().getFragments());
                }catch(Exception err){
                    err.getMessage();
                }
            }

            // Support fragments are checked before platform fragments. Only the last fragment in
            // each list is compared, by class name, against a fresh instance of the loaded class.
            // With no match, the method runs on the activity.
            if(activityList_.size() > 0 && constructor.newInstance().getClass().toString().equals(activityList_.get(activityList_.size() - 1).getClass().toString())) {
                method.invoke(activityList_.get(activityList_.size() - 1), jdata);
            }else if(activityList.size()>0 && constructor.newInstance().getClass().toString().equals(activityList.get(activityList.size() - 1).getClass().toString())) {
                    method.invoke(activityList.get(activityList.size()-1), jdata);
            }else{
                method.invoke(source, jdata);
            }

        }catch(ClassNotFoundException err){
            WisUtil.addLog(wis_cookie,"invoke inline method ClassNotFoundException : "+err.getMessage());
            err.getMessage();
        }catch (NoSuchMethodException err){
            WisUtil.addLog(wis_cookie,"invoke inline method NoSuchMethodException : "+err.getMessage());
            err.getMessage();
        }catch (InvocationTargetException err){
            WisUtil.addLog(wis_cookie,"invoke inline method InvocationTargetException : "+err.getMessage());
            err.getMessage();
        }catch (IllegalAccessException err){
            WisUtil.addLog(wis_cookie,"invoke inline method IllegalAccessException : "+err.getMessage());
            err.getMessage();
        }catch (InstantiationException err){
            WisUtil.addLog(wis_cookie,"invoke inline method InstantiationException : "+err.getMessage());
            err.getMessage();
        }

    }  //end method

    /**
     * A null or empty list allows every url. Otherwise the url must equal one entry exactly.
     */
    private static boolean isAllowedDomain(String url,ArrayList<String> allowed_domains){
        boolean state = true;
        if(allowed_domains==null || allowed_domains.size()==0) { return true; }
        for (String element : allowed_domains) {
            if(element.equals(url)){
                return true;
            }
            state=false;
        }
        return state;
    } // End


    /**
     * Matches on the class names inside each view's toString, so subclasses whose names contain
     * these words also count.
     */
    public static boolean isContainScrollView(ArrayList<String> views){
        boolean state=false;
        try {

            for (String element : views) {
                if (element.contains("ScrollView") || element.contains("RecyclerView") || element.contains("ListView")) {
                    return true;
                }
            }
        }catch(Exception e){
            e.getMessage();
        }

        return state;
    }  // End
    // Whether the app inbox is enabled.
    public static boolean isEnabledAppInbox(Context context){
        boolean state=false;
        try {
            SharedPreferences settings = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
            // The flag is stored as the string "1". A missing key reads as "0".
            if (settings.getString("_enable_inbox","0").equals("1")) {
                state=true;
            }
        }catch(Exception e){

        }
        return state;
    }  // end

    /**
     * Accepts an optional minus sign, digits and an optional fraction, for example "-12" or "3.5".
     * Rejects "+1", "1e3" and ".5". A null argument throws.
     */
    public static boolean isNumeric(String strNum) {
        return strNum.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * Broader than isNumeric: Double.parseDouble also accepts "1e3", "NaN", "Infinity" and
     * surrounding whitespace.
     */
    public static boolean isNumericFloat(String str){
        if(str==null) {
            return false;
        }
        try {
            Double.parseDouble(str);
        }catch(NumberFormatException nfe){
            return false;
        }
        return true;
    }


    public static boolean isPushEnabled(Context context) {
        if(context==null){
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    } // End

    public static boolean isTablet(Context context) {
        if(context==null){
            return false;
        }
        // 4 is Configuration.SCREENLAYOUT_SIZE_XLARGE.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    public static boolean isWisPushEnabled(Context context){

        boolean state=false;
        try {
            SharedPreferences settings = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
            // A missing key reads as "", so push counts as enabled only when "1" was stored.
            if (settings.getString("_enable_push","").equals("1")) {
                state = true;
            }
        }catch(Exception e){
            e.getMessage();
        }
        return state;
    } // End

    public static boolean isWis_success() {
        return wis_success;
    }

    /**
     * Pre-order walk. Each child appears twice: once as its own toString from the recursion, then
     * as "toString!id" after its subtree. For example, a root with one leaf child gives [root,
     * child, "child!id"].
     */
    public static ArrayList<String> listOfSubview(View mView,String space,ArrayList<String> layouts){

        try {
            layouts.add(mView.toString());
            if (mView instanceof ViewGroup) { // If the current view is a ViewGroup
                ViewGroup viewGroup = (ViewGroup) mView; // Get it as a ViewGroup
                for (int i = 0; i < viewGroup.getChildCount(); i++) { // Iterate through its children
                    listOfSubview(viewGroup.getChildAt(i), space + " ",layouts); // And do the same
                    layouts.add(viewGroup.getChildAt(i).toString() + "!" + viewGroup.getChildAt(i).getId());
                }
            }
        }catch(Exception e){
            e.getMessage();
        }
        return layouts;
    } // End


    public static ArrayList<String> listOfViewByTag(View mView,String space,ArrayList<String> layouts){

        try {
            layouts.add(mView.toString());
            if (mView instanceof ViewGroup) { // If the current view is a ViewGroup
                ViewGroup viewGroup = (ViewGroup) mView; // Get it as a ViewGroup
                for (int i = 0; i < viewGroup.getChildCount(); i++) { // Iterate through its children
                    // Deeper levels go through listOfSubview, so only direct children of mView
                    // carry their tag. A null tag is appended as "null".
                    listOfSubview(viewGroup.getChildAt(i), space + " ",layouts); // And do the same
                    layouts.add(viewGroup.getChildAt(i).toString() + (viewGroup.getChildAt(i).getTag()) + "!" + viewGroup.getChildAt(i).getId());
                }
            }
        }catch(Exception e){
            e.getMessage();
        }
        return layouts;
    } // End


    public static void markAsReadInboxMessage(Context context, String bidId){
        if(isEnabledAppInbox(context)) {
            WisInbox.markReadMessage(context, bidId);
        }
    }  // End

    public static void onConfigChanged(Activity activity,String bridgemethod,JSONObject jwisdata,Bitmap imageBitmap){

            try {
                // tempRotation starts at 0, so the first event in the default rotation does not
                // trigger a rebuild.
                OrientationEventListener orientationEventListener = new OrientationEventListener(activity, SensorManager.SENSOR_DELAY_NORMAL) {
                    int tempRotation = 0;
                    @Override
                    public void onOrientationChanged(int orientation) {
                        int rotation = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
                        if(tempRotation != rotation){
                            tempRotation = rotation;
                            // The banner is rebuilt only while closecounter is below 1.
                            if(closecounter < 1) {

                                try {
                                    // Both existing banner views are removed before createBanner,
                                    // so a rotation does not leave a second copy on screen.
                                    if(activity.findViewById(R.id.wispop) != null) {
                                        View view = activity.findViewById(R.id.wispop);
                                        ((ViewGroup)view.getParent()).removeView(view);
                                        WisUtil.addLog(wis_cookie,"popup banner removed from parent");
                                    }
                                }catch(Exception er){
                                    WisUtil.addLog(wis_cookie,"popup banner not found");
                                }

                                try {
                                    if(activity.findViewById(R.id.wisweblayer) != null){
                                        View view2 = activity.findViewById(R.id.wisweblayer);
                                        ((ViewGroup)view2.getParent()).removeView(view2);
                                        WisUtil.addLog(wis_cookie,"webview banner removed from parent");
                                    }
                                }catch(Exception er){
                                    WisUtil.addLog(wis_cookie,"webview banner not found");
                                }

                                createBanner(activity, bridgemethod, jwisdata, imageBitmap);
                            }
                        }
                    }
                };

                // Each call creates and enables a new listener.
                if (orientationEventListener.canDetectOrientation()) {
                    orientationEventListener.enable();
                } else {
                    orientationEventListener.disable();
                }
            }catch(Exception e) {
                e.getMessage();
            }
    }      // End Method

    /**
     * Depth first: a child's subtree is searched before the child itself, so the deepest
     * FrameLayout on the first branch wins. mView itself is never tested. Returns null when
     * nothing matches.
     */
    public static ViewGroup returnFrame(View mView,String space,ArrayList<String> layouts){
        View layout=null;
        ViewGroup group=null;

        try {
            if (mView instanceof ViewGroup) { // If the current view is a ViewGroup
                ViewGroup viewGroup = (ViewGroup) mView; // Get it as a ViewGroup

                for (int i = 0; i < viewGroup.getChildCount(); i++) { // Iterate through its children

                    layout = returnFrame((View)viewGroup.getChildAt(i), space + " ",layouts); // And do the same
                    if(layout != null) {
                        break;
                    }else{
                        if(viewGroup.getChildAt(i).toString().contains("FrameLayout")){
                            layout=(View)viewGroup.getChildAt(i);
                            break;
                        }
                    }

                }
            }
            group=(ViewGroup)layout;
        }catch(Exception e){
            e.getMessage();
        }

        return group;
    }  //End Method

    public static ViewGroup returnLayout(View mView, String space, ArrayList<String> layouts, String id,String layout_type){
        View layout=null;
        ViewGroup group=null;

        try {
            if (mView instanceof ViewGroup) { // If the current view is a ViewGroup
                ViewGroup viewGroup = (ViewGroup) mView; // Get it as a ViewGroup

                for (int i = 0; i < viewGroup.getChildCount(); i++) { // Iterate through its children

                    // As in returnFrame, descendants win over their parent. Both layout_type and
                    // id are substring matches on toString.
                    layout = returnLayout((View)viewGroup.getChildAt(i), space + " ",layouts,id,layout_type); // And do the same
                    if(layout != null) {
                       break;
                    }else{
                        if(viewGroup.getChildAt(i).toString().contains(layout_type) && viewGroup.getChildAt(i).toString().contains(id)){
                            layout=(View)viewGroup.getChildAt(i);
                            break;
                        }
                    }

                }
            }
            // A match that is not a ViewGroup makes this cast throw, which is caught, so the
            // result is null.
            group=(ViewGroup)layout;
        }catch(Exception e){
            e.getMessage();
        }

        return group;
    } // End


    public static View returnScrollView(View mView,String space,ArrayList<String> layouts){
        View layout=null;
        try {
            if (mView instanceof ViewGroup) { // If the current view is a ViewGroup
                ViewGroup viewGroup = (ViewGroup) mView; // Get it as a ViewGroup

                for (int i = 0; i < viewGroup.getChildCount(); i++) { // Iterate through its children

                    // Returns the first view with isScrollContainer set, checking descendants
                    // before the child itself. mView itself is never tested.
                    layout = returnScrollView((View)viewGroup.getChildAt(i), space + " ",layouts); // And do the same
                    if(layout != null) {
                        return layout;
                    }else{
                        if(viewGroup.getChildAt(i).isScrollContainer()){
                            return (View)viewGroup.getChildAt(i);
                        }
                    }

                }
            }
        }catch(Exception e){
            e.getMessage();
        }

        return layout;
    }  // End Method



}
