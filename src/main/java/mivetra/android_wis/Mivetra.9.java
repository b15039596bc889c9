package mivetra.android_wis;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class Mivetra {

  public static SharedPreferences wis_cookie;
  public static SharedPreferences.Editor editor;
  public static String s = "";
  public static Integer second = 60;
  public static Long current_time = new Date().getTime() / 1000;
  public static Activity activity = null;
  public static String _cstto = "1440";
  public static String _csttoi = "60";
  public static ArrayList<String> allowedDomains;
  public static String _runc = "";
  public static Map<String, String> parametermap = null;

  public static pageDownUp pageDownUpListener;

  public static pageEnd pageEndListener;

  public static void setDefaultTimeout(Context context, int milliseconds) {
    if (context == null)
      return;

    try {
      SharedPreferences defaults = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
      SharedPreferences.Editor defaultsEditor = defaults.edit();
      defaultsEditor.putString("_inbox_default_timeout", String.valueOf(milliseconds));
      defaultsEditor.commit();
    } catch (Exception ex) {
      ex.getMessage();
    }
  }

  public static void setClickCookie(Activity activity, JSONObject response, SharedPreferences.Editor wis_editor, View view) {
    try {

      JSONObject jsonObject = new JSONObject();
      int size = 5;

      String _cEnd = _cstto;
      String _cdef = tryCatch("", "bc", "", response);
      int buttonDimensionVal = 40;
      int closeButtonWidth = density(buttonDimensionVal, activity);

      RelativeLayout.LayoutParams webViewParams = new RelativeLayout
              .LayoutParams(closeButtonWidth + size, closeButtonWidth + size);
      webViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      webViewParams.addRule(RelativeLayout.CENTER_VERTICAL);

      final View viewCustom = activity.getLayoutInflater().inflate(R.layout.wis_webview_layer, null);

      final ProgressBar progressBarHor = (ProgressBar) viewCustom.findViewById(R.id.wisprogressbar);
      progressBarHor.setLayoutParams(webViewParams);

      WebViewClient webViewClient = new WebViewClient() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
          Intent i = new Intent();

          if (request.getUrl().toString().startsWith("http://") || request.getUrl().toString().startsWith("https://")) {
            view.loadUrl(request.getUrl().toString());
          } else if (request.getUrl().toString().startsWith("app-settings://")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                i.putExtra("app_package", activity.getPackageName());
                i.putExtra("app_uid", activity.getApplicationInfo().uid);
              } else {
                i.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
              }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
              i = new Intent();
              i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              i.addCategory(Intent.CATEGORY_DEFAULT);
              Uri uriApp = Uri.parse("package:" + activity.getPackageName());
              i.setData(uriApp);
            }

          } else {
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(request.getUrl());
          }

          try {
            if (activity.findViewById(R.id.wispop) != null) {
              View child = activity.findViewById(R.id.wispop);
              ViewGroup parent = (ViewGroup) child.getParent();
              parent.removeView(child);
              WisUtil.addLog(wis_cookie, "popup banner removed from parent");
            }
          } catch (Exception ex) {
            WisUtil.addLog(wis_cookie, "popup banner not found");
          }

          try {
            if (activity.findViewById(R.id.wisweblayer) != null) {
              View viewChild = activity.findViewById(R.id.wisweblayer);
              ViewGroup parent = (ViewGroup) viewChild.getParent();
              parent.removeView(viewChild);
              WisUtil.addLog(wis_cookie, "webview banner removed from parent");
            }

          } catch (Exception ex) {
            WisUtil.addLog(wis_cookie, "webview banner not found");
          }

          if (!request.getUrl().toString().startsWith("http")) {
            activity.startActivity(i);
          }

          return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
          progressBarHor.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
          super.onPageStarted(view, url, favicon);
          progressBarHor.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
          Intent i = new Intent();

          if (url != null && !url.equals("") && url.startsWith("http")) {
            view.loadUrl(url);
          } else if (url != null && !url.equals("") && url.startsWith("app-settings://")) {
            i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setData(Uri.parse("package:" + activity.getPackageName()));
          } else if (url != null && !url.equals("") && !url.startsWith("http") && !url.startsWith("app-settings://")) {
            try {
              i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
              activity.startActivity(i);
            } catch (Exception ex) {
              ex.getMessage();
            }
          }

          try {
            if (activity.findViewById(R.id.wispop) != null) {
              View child = activity.findViewById(R.id.wispop);
              ViewGroup parent = (ViewGroup) child.getParent();
              parent.removeView(child);
              WisUtil.addLog(wis_cookie, "popup banner removed from parent");
            }
          } catch (Exception ex) {
            WisUtil.addLog(wis_cookie, "popup banner not found");
          }

          try {
            if (activity.findViewById(R.id.wisweblayer) != null) {
              View viewChild = activity.findViewById(R.id.wisweblayer);
              ViewGroup parent = (ViewGroup) viewChild.getParent();
              parent.removeView(viewChild);
              WisUtil.addLog(wis_cookie, "webview banner removed from parent");
            }

          } catch (Exception ex) {
            WisUtil.addLog(wis_cookie, "webview banner not found");
          }

          if (!url.startsWith("http")) {
            activity.startActivity(i);
          }

          return true;
        }
      };

      WisUtil util = new WisUtil(activity);
      util.run_functions("C", response);

      JSONObject runObject = null;
      try {
        if (response.getString("run") != null) {
          runObject = response.getJSONObject("run");
          if (response.getString("run").equals("") || response.getString("run").equals(" ")) {
            runObject = null;
          }
        }
      } catch (JSONException er) {
        runObject = null;
      }


      String methodClassName = "";
      String methodName = "";
      String paramName = "";
      if (runObject != null) {
        methodName = tryCatch("", "runc_function", "", runObject);
        paramName = tryCatch("", "runc_parameter", "", runObject);
        methodClassName = tryCatch("", "runc_class", "", runObject);
        if (methodClassName.equals("")) {
          methodClassName = activity.getLocalClassName();
        }
      }

      try {
        if (!paramName.equals("")) {
          response.put("click_paramater", paramName);
        }
      } catch (JSONException ex) {
        ex.getMessage();
      }

      if (checkAllowedFunction(methodClassName, methodName)) {
        invokeMethodwithJSON(activity, methodName, response, methodClassName);
      }

      if (checkAllowedFunction(activity.getLocalClassName(), _runc)) {
        invokeMethodwithJSON(activity, _runc, response, activity.getLocalClassName());
      }

      String _cc = tryCatch("1", "cckie", "1", response);
      String sitee = tryCatch("", "u", "", response);
      String _cbui = tryCatch("", "u_target", "", response);
      String _cui = tryCatch("", "u_raw", "", response);
      String _cuapp = tryCatch("", "uapp", "", response);
      String _zbid = tryCatch("0", "zbid", "0", response);
      String _cEnd2 = tryCatch(_cEnd, "clcend", _cstto, response);
      String _icEnd = tryCatch("0", "icend", _csttoi, response);
      String _clid = tryCatch("1", "clickid", "1", response);
      String _cEnd4 = tryCatch("0", "cend", _cstto, response);
      String _clai = tryCatch("", "appid", "", response);
      String _ccc1 = tryCatch("", "c1", "", response);
      String _ccc = tryCatch("0", "ccc", "0", response);//close
      String _cBtnClr = tryCatch(_cdef, "cBtnClr", "#fff", response);
      String _cMrgTop2 = tryCatch("", "mrgTop2", "1", response);

      if (parametermap != null) {
        if (parametermap.get("_status_bar") != null) {
          _cMrgTop2 = String.valueOf(parametermap.get("_status_bar"));
        }
      }
      if (wis_cookie != null) {
        if (wis_cookie.getString("_status_bar", null) != null) {
          _cMrgTop2 = String.valueOf(wis_cookie.getString("_status_bar", null));
        }
      }

      Long _cEnd3;
      if (!_cEnd2.equals("") && isNumeric(_cEnd2)) {
        _cEnd3 = (current_time + (Long.parseLong(_cEnd2) * second));
      } else {
        _cEnd3 = (current_time + (Long.parseLong(_cstto) * second));
      }

      if (!_cc.equals("false") && !_cc.equals("0")) {
        wis_editor.putString("wis_c_" + _zbid, "1" + " " + _cEnd3);
        wis_editor.putString("wis_lzbid" + _clai, _zbid + " " + _cEnd3);
        wis_editor.commit();
      }

      markAsReadInboxMessage(activity, _zbid);
      _clink(response);
      String eventName = "wis_click_" + _zbid + "_" + _clid;
      createCustomEvent(eventName);

      if (!_cuapp.equals("")) {
        if (_cuapp.startsWith("//")) {
          _cuapp = "https:" + _cuapp;
        }
        if (!(_cuapp.startsWith("http") || _cuapp.startsWith("//")) || _cbui.equals("1")) {
          Intent intent = new Intent();

          if (_cuapp.startsWith("app-settings://")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
              } else {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
              }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
              intent = new Intent();
              intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              intent.addCategory(Intent.CATEGORY_DEFAULT);
              Uri uriApp = Uri.parse("package:" + activity.getPackageName());
              intent.setData(uriApp);
            }
          } else {
            intent = new Intent(Intent.ACTION_VIEW);
            Uri uriUrl = Uri.parse(_cuapp);
            intent.setData(uriUrl);
          }

          if (_ccc.equals("1") && view.isShown()) {
            try {
              if (activity.findViewById(R.id.wispop) != null) {
                View child = activity.findViewById(R.id.wispop);
                ViewGroup parent = (ViewGroup) child.getParent();
                parent.removeView(child);
                WisUtil.addLog(wis_cookie, "popup banner removed from parent");
              }
            } catch (Exception ex) {
              WisUtil.addLog(wis_cookie, "popup banner not found");
            }

            try {
              if (activity.findViewById(R.id.wisweblayer) != null) {
                View viewChild = activity.findViewById(R.id.wisweblayer);
                ViewGroup parent = (ViewGroup) viewChild.getParent();
                parent.removeView(viewChild);
                WisUtil.addLog(wis_cookie, "webview banner removed from parent");
              }
            } catch (Exception ex) {
              WisUtil.addLog(wis_cookie, "webview banner not found");
            }
          }
          activity.startActivity(intent);

        } else {

          final View webViewLayer = viewCustom;
          final WebView webWiew = viewCustom.findViewById(R.id.wiswebview);
          Button closeButton = webViewLayer.findViewById(R.id.wisweb_close);
          int smallButtonDimension = 20;
          final int smallButtonWidth = density(smallButtonDimension, activity);
          RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout
                  .LayoutParams(smallButtonWidth + size, smallButtonWidth + size);
          closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
          closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

          if (closeButton != null) {
            closeButton.setLayoutParams(closeButtonParams);
            closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallButtonWidth);
          }

          try {
            Drawable buttonIcon = VectorDrawableCompat.create(activity.getResources(), R.drawable.ic_close, null);
            Drawable wrappedDrawable = DrawableCompat.wrap(buttonIcon);
            DrawableCompat.setTint(wrappedDrawable, Color.parseColor(_cBtnClr));
            DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);

            closeButton.setBackground(wrappedDrawable);
          } catch (Exception ex) {
            ex.getMessage();
          }

          WebSettings webSettings = webWiew.getSettings();
          viewCustom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              WebView.HitTestResult result = ((WebView) v).getHitTestResult();

              if (result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                String url = result.getExtra();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                if (result.getExtra().startsWith("app-settings://")) {
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i = new Intent();
                    i.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                      i.putExtra("app_package", activity.getPackageName());
                      i.putExtra("app_uid", activity.getApplicationInfo().uid);
                    } else {
                      i.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    }
                  } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                    Uri uriApp = Uri.parse("package:" + activity.getPackageName());
                    i.setData(uriApp);
                  }
                }

                try {
                  if (activity.findViewById(R.id.wispop) != null) {
                    View child = activity.findViewById(R.id.wispop);
                    ViewGroup parent = (ViewGroup) child.getParent();
                    parent.removeView(child);
                    WisUtil.addLog(wis_cookie, "popup banner removed from parent");
                  }
                } catch (Exception ex) {
                  WisUtil.addLog(wis_cookie, "popup banner not found");
                }

                try {
                  if (activity.findViewById(R.id.wisweblayer) != null) {
                    View viewChild = activity.findViewById(R.id.wisweblayer);
                    ViewGroup parent = (ViewGroup) viewChild.getParent();
                    parent.removeView(viewChild);
                    WisUtil.addLog(wis_cookie, "webview banner removed from parent");
                  }

                } catch (Exception ex) {
                  WisUtil.addLog(wis_cookie, "webview banner not found");
                }

                activity.startActivity(i);
              }
              return false;
            }
          });

          webWiew.setWebViewClient(webViewClient);

          FrameLayout.LayoutParams webViewLayout = new FrameLayout.LayoutParams
                  (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

          if (_cMrgTop2.equals("1")) {
            int statusBarHeight = getStatusBarHeight(activity);
            webViewLayer.setPadding(0, statusBarHeight, 0, 0);
          } else {
            webViewLayer.setPadding(0, 0, 0, 0);
          }

          activity.addContentView(webViewLayer, webViewLayout);

          URL allowedUrl = new URL(_cuapp);
          if (isAllowedDomain(allowedUrl.getHost(), allowedDomains)) {
            webWiew.loadUrl(_cuapp);
          }

          String activityName = activity.getClass().getName();
          if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                ViewGroup parent = (ViewGroup) webViewLayer.getParent();
                parent.removeView(webViewLayer);

              }
            });
          }

        }

      } else {
        try {
          if (activity.findViewById(R.id.wispop) != null) {
            View child = activity.findViewById(R.id.wispop);
            ViewGroup parent = (ViewGroup) child.getParent();
            parent.removeView(child);
            WisUtil.addLog(wis_cookie, "popup banner removed from parent");
          }
        } catch (Exception ex) {
          WisUtil.addLog(wis_cookie, "popup banner not found");
        }

        try {
          if (activity.findViewById(R.id.wisweblayer) != null) {
            View viewChild = activity.findViewById(R.id.wisweblayer);
            ViewGroup parent = (ViewGroup) viewChild.getParent();
            parent.removeView(viewChild);
            WisUtil.addLog(wis_cookie, "webview banner removed from parent");
          }
        } catch (Exception ex) {
          WisUtil.addLog(wis_cookie, "webview banner not found");
        }

      }
    } catch (Exception ex) {
      ex.getMessage();
      return;
    }

    try {
      try {
        if (activity.findViewById(R.id.wispop) != null) {
          View child = activity.findViewById(R.id.wispop);
          ViewGroup parent = (ViewGroup) child.getParent();
          parent.removeView(child);
          WisUtil.addLog(wis_cookie, "popup banner removed from parent");
        }
      } catch (Exception ex) {
        WisUtil.addLog(wis_cookie, "popup banner not found");
      }

      try {
        if (activity.findViewById(R.id.wisweblayer) != null) {
          View viewChild = activity.findViewById(R.id.wisweblayer);
          ViewGroup parent = (ViewGroup) viewChild.getParent();
          parent.removeView(viewChild);
          WisUtil.addLog(wis_cookie, "webview banner removed from parent");
        }
      } catch (Exception ex) {
        WisUtil.addLog(wis_cookie, "webview banner not found");
      }
    } catch (Exception ex) {
      ex.getMessage();
    }

  }

  private static void setCloseDimensions(Button closeButton, String buttonTopPos, String buttonBottomPos, String buttonRightPos, String buttonLeftPos, int btnWidth, int btnHeight, String width, String height) {
    try {

      RelativeLayout.LayoutParams deleteLayoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();

      int f = 0;
      int k = 0;
      int t = 0;
      int l = 0;

      if (!buttonTopPos.equals("0") && Mivetra.isNumeric(buttonTopPos)) {
        t = density(Integer.parseInt(buttonTopPos), activity);
        if (t < 0) {
          t = 0;
        }
      } else if (!buttonBottomPos.equals("0") && Mivetra.isNumeric(buttonBottomPos)) {
        l = density(Integer.parseInt(buttonBottomPos), activity);
        t = (Integer.parseInt(height) - l) - btnHeight;
      }

      if (!buttonRightPos.equals("0") && Mivetra.isNumeric(buttonRightPos)) {
        k = density(Integer.parseInt(buttonRightPos), activity);
        f = (Integer.parseInt(width) - k) - btnWidth;
      } else if (!buttonLeftPos.equals("0") && Mivetra.isNumeric(buttonLeftPos)) {
        l = density(Integer.parseInt(buttonLeftPos), activity);
        if (l < 0) {
          l = 0;
        }
        f = l;
      } else {
        k = Integer.parseInt(width);
        f = k - btnWidth;
      }
      if (!buttonTopPos.equals("0") || !buttonRightPos.equals("0") || !buttonLeftPos.equals("0") || !buttonBottomPos.equals("0")) {
        deleteLayoutParams.setMargins(f, t, 0, 0);
      } else if (buttonTopPos.equals("0") && buttonRightPos.equals("0") && buttonLeftPos.equals("0") && buttonBottomPos.equals("0")) {
        deleteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        deleteLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deleteLayoutParams.setMargins(0, 15, 15, 0);
      }
      closeButton.setLayoutParams(deleteLayoutParams);
    } catch (Exception ex) {
      ex.getMessage();
    }
  }

  public static void setCookie(String _siteId, String name, String cookieValue, Long expTime, SharedPreferences.Editor wis_editor) {
    try {
      wis_editor.putString(_siteId + name, cookieValue + " " + expTime);
      wis_editor.commit();
    } catch (Exception ex) {
      ex.getMessage();
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  private static void setFont(TextView txt, int font_id, Activity activity) {
    try {
      Typeface typeface = activity.getResources().getFont(font_id);
      txt.setTypeface(typeface);
    } catch (Exception ex) {
      ex.getMessage();
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  private static void setFont(Button btn, int font_id, Activity activity) {
    try {
      Typeface typeface = activity.getResources().getFont(font_id);
      btn.setTypeface(typeface);
    } catch (Exception ex) {
      ex.getMessage();
    }
  }

  public static void setListener(Mivetra.pageEnd listener) {
    Mivetra.pageEndListener = listener;
  }

  public static interface pageEnd {
    void onPageendEvent();
  }

  public static void setListener(Mivetra.pageDownUp listener) {
    Mivetra.pageDownUpListener = listener;
  }

  public static interface pageDownUp {
    void onPageDownUpEvent();
  }

  public static void setInboxMessage(final Context context, String message) {
    WisInbox.setMessage(context, message);
  }

}
