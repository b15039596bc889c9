package mivetra.android_wis;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RemoteViews;
import androidx.core.app.NotificationCompat;

import shared.text.util.strings.UrlPrefixer;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import org.json.JSONObject;
import mivetra.android_wis.request.RequestQueue;
import mivetra.android_wis.request.Response;
import mivetra.android_wis.request.VolleyError;
import mivetra.android_wis.request.toolbox.ImageRequest;
import mivetra.android_wis.request.toolbox.Volley;

public class Mivetra {

	public static String _cburl = "//wis.mivetra.com/";
	public static SharedPreferences.Editor editor;
	public static String siteId = "";

	public static SharedPreferences wis_cookie;

	public static Long current_time = (new Date().getTime()) / 1000;
	public static Map<String, String> parametermap = null;
	private static Timer timer = null;
	private static Timer timer_close = null;

	public static RequestQueue queue = null;

	private static void createBannerNotification(NotificationManager notificationManager,
			NotificationCompat.Builder builder, Context context, String title, String imageURL, String channelId,
			String context_color) {
		try {
			RemoteViews remoteView = new RemoteViews(context.getApplicationContext().getPackageName(),
					R.layout.wis_banner_push_layout);

			Bitmap bmp = getImageFromURL(imageURL);

			remoteView.setImageViewBitmap(R.id.banner, bmp);

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context.getApplicationContext(),
					channelId);

			mBuilder.setSmallIcon(getIcon(context)).setContentTitle(title)
					.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

			try {
				if (!context_color.equals("")) {
					mBuilder.setColor(Color.parseColor(context_color));
				}

			} catch (Exception ex) {
				ex.getMessage();
			}

			NotificationCompat.Builder b1 = builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
			b1.setCustomContentView(remoteView);

			b1.setPublicVersion(mBuilder.build());

			Notification not = b1.build();
			notificationManager.notify(0, not);
		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}
	}

	private static void createBigPictureNotification(final NotificationManager notificationManager,
			NotificationCompat.Builder builder, final String title, String content_large, String imageURL,
			Context context) {
		try {
			if (queue == null) {
				
				queue = Volley.newRequestQueue(context);

			}

			if (!title.equals("")) {
				builder.setContentTitle(title);
			}

			if (!content_large.equals("")) {
				builder.setContentText(content_large);
				builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content_large));
			}

			final NotificationCompat.Builder finalNotification = builder;

			ImageRequest imgRequest = new ImageRequest(imageURL, new Response.Listener<Bitmap>() {
				@Override
				public void onResponse(Bitmap result) {
					if (result != null) {
						finalNotification.setLargeIcon(result);

						NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();

						notiStyle.bigPicture(result);
						notiStyle.bigLargeIcon((Bitmap) null);

						finalNotification.setStyle(notiStyle);

						Notification not = finalNotification.build();
						notificationManager.notify(0, not);
					}
				}
			}, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {

					Notification not = finalNotification.build();
					notificationManager.notify(0, not);
				}
			});

			queue.add(imgRequest);

		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}

	}

	private static void createBigtextNotification(NotificationManager notificationManager,
			NotificationCompat.Builder builder, String title, String content_large) {
		try {
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

			if (!title.equals("")) {
				bigTextStyle.setBigContentTitle(title);
			}

			if (!content_large.equals("")) {
				bigTextStyle.bigText(content_large);
				builder.setContentText(content_large);
			}

			builder.setStyle(bigTextStyle);
			Notification not = builder.build();

			notificationManager.notify(0, not);

		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}

	}

	private static void createCustomEvent(String customEventName) {
		try {

			WisUtil.addLog(wis_cookie, "create custom event called. event name : " + customEventName);

		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}

	}

	private static String createHTMLContent(JSONObject currentPayload) {
		String zbody = "";
		tryCatch(zbody, "zbid", "", currentPayload);
		String content = tryCatch(zbody, "cap", "", currentPayload);
		String externalfiles = tryCatch(zbody, "lf", "", currentPayload);
		String css = tryCatch(zbody, "ccss", "", currentPayload);
		String eval = tryCatch(zbody, "ev", "", currentPayload);
		String eval2 = tryCatch(zbody, "ev2", "", currentPayload);
		String eval3 = tryCatch(zbody, "ev3", "", currentPayload);
		String customcloseablefunction = tryCatch(zbody, "cbf", "", currentPayload);

		zbody = UrlPrefixer.join(
				"<head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\"/>",
				"<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/1.12.4/jquery.min.js\"></script>");

		String[] files = externalfiles.split("\\|");
		for (String file : files) {

			if (file.contains("css")) {
				zbody = zbody + "<link rel=\"stylesheet\" type=\"text/css\" href=\"" + "https:" + file + "\" />";
			} else if (file.contains("js")) {
				zbody = zbody + "<script type=\"text/javascript\" src=\"" + "https:" + file + "\"></script>";
			}
		}

		zbody = zbody + "<style>" + css + "</style>";

		zbody = "<!DOCTYPE html>"
				+ "<html lang=\"en\">" + zbody + "</head><body>"
				+ content;

		String evaltxt = "";

		if (eval.startsWith("function")) {
			evaltxt += "eval(" + eval + ");";
		} else if (!eval.equals("")) {
			evaltxt += "eval(function(){" + eval + "}" + "());";
		}
		if (eval2.startsWith("function")) {
			evaltxt += "" + "eval(" + eval2 + ");";
		} else if (!eval2.equals("")) {
			evaltxt += "" + "eval(function(){" + eval2 + "}" + "());";
		}
		if (eval3.startsWith("function")) {
			evaltxt += "eval(" + eval3 + ");";
		} else if (!eval3.equals("")) {
			evaltxt += "eval(function(){" + eval3 + "}" + "());";
		}
		if (customcloseablefunction.startsWith("function")) {
			evaltxt += "" + "(" + customcloseablefunction + "(banner_params));";
		} else if (!customcloseablefunction.equals("")) {
			evaltxt += "" + "(function(){" + customcloseablefunction + "}" + "(banner_params));";
		}

		zbody = UrlPrefixer.joinToBuilder(zbody, "<script>var banner_params=").append(currentPayload.toString())
				.append(";var ev_func=function(){").append(evaltxt).append("};ev_func();</script>")
				.append("</body>").toString() + "</html>";

		zbody = zbody.trim();
		
		try {

			if (wis_cookie != null)
				WisUtil.addLog(wis_cookie, "html content : " + zbody);

		} catch (Exception e) {

			if (e != null)
				e.getMessage();
		}

		return zbody;
	}

	public static String createLink(Map<String, String> info, String link) {
		try {
			for (Map.Entry<String, String> entry : info.entrySet()) {
				if (!entry.getKey().startsWith("_")) {
					if (link.equals("")) {
						link += encodeForUrl(entry.getKey(), entry.getValue());
					} else {
						link += encodeForUrl(entry.getKey(), entry.getValue());
					}
				}

				else if (entry.getKey().equals("_spid") || entry.getKey().equals("_spiid")) {
					if (link.equals("")) {
						link += encodeForUrl(entry.getKey(), entry.getValue());
					} else {
						link += encodeForUrl(entry.getKey(), entry.getValue());
					}
				}
			}
		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}
		return link;
	}

	@SuppressWarnings("rawtypes")
	public static String createLinkForUserDefaults(SharedPreferences defaults) {
		String link = "";
		try {
			SharedPreferences.Editor editor = defaults.edit();
			Map<String, ?> keys = defaults.getAll();
			String utm_source = defaults.getString("_utm_source", "utm_source");
			String utm_medium = defaults.getString("_utm_medium", "utm_medium");
			String utm_campaign = defaults.getString("_utm_campaign", "utm_campaign");
			String utm_term = defaults.getString("_utm_term", "utm_term");
			String utm_content = defaults.getString("_utm_content", "utm_content");

			for (Map.Entry entry : keys.entrySet()) {
				if (entry.getKey().equals("uids") || entry.getKey().equals("wis_vstp") || entry.getKey().equals("cuid2")
						|| entry.getKey().equals("wisparam") || entry.getKey().equals(utm_source)
						|| entry.getKey().equals(utm_medium) || entry.getKey().equals(utm_campaign)
						|| entry.getKey().equals(utm_term) || entry.getKey().equals(utm_content)
						|| entry.getKey().equals("wisunregpush")) {

					link += encodeForUrl(entry.getKey().toString(), String.valueOf(entry.getValue()));

				} else {

					if (entry.getKey().equals("wis_referral")) {
						link += "&wis_referral_2=" + entry.getValue();
						link += "&" + encodeForUrl("wis_referral", entry.getValue().toString());
					}

					else if (entry.getKey().equals("wis_referral_adjust")) {
						link += "&wis_referral_adjust2=" + entry.getValue();
						link += "&" + encodeForUrl("wis_referral_adjust", entry.getValue().toString());
					}

					else if (((String) entry.getKey()).startsWith("wis_")
							|| ((String) entry.getKey()).startsWith("app_wis")) {

						if (((String) entry.getKey()).contains("wis_token")
								|| ((String) entry.getKey()).contains("wis_vstp")) {
							continue;
						}

						if (entry.getValue().toString().contains(" ")) {
							String[] decide_variables = entry.getValue().toString().split(" ");

							long i;
							try {
								i = Long.parseLong(decide_variables[1]);
							} catch (Exception ex) {
								i = 0;
								ex.getMessage();
							}
							// expired entries are removed instead of being sent
							if (i < current_time) {
								editor.remove((String) entry.getKey());
								editor.commit();

								continue;
							}

							link += encodeForUrl((String) entry.getKey(), decide_variables[0]);

						}
					}
				}
			}
		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}
		return link;
	}

	public static Map<String, String> createLocalMap(Context context) {
		String wis_test = "";
		String wisforce = "";
		Map<String, String> fields = new HashMap<String, String>();

		try {
			SharedPreferences defaults = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
			String companyid = "";
			String memberid = "";
			String languageCode = "";
			String packageVersion = "";
			String wis_random = String.valueOf(new Random().nextInt(100 - 0) + 0);

			if (defaults.getString("wistest", null) != null) {
				wis_test = defaults.getString("wistest", null);
			}
			if (defaults.getString("wisforce", null) != null) {
				wisforce = defaults.getString("wisforce", null);
			}
			if (defaults.getString("companyid", null) != null) {
				companyid = defaults.getString("companyid", null);
			}
			if (defaults.getString("memberid", null) != null) {
				memberid = defaults.getString("memberid", null);
			}
			if (defaults.getString("_wisrandom", null) != null) {
				wis_random = defaults.getString("_wisrandom", null);
			} else {
				defaults.edit().putString("_wisrandom", wis_random).commit();
			}
			if (!isNumeric(companyid)) {
				if (companyid.contains("-")) {
					companyid = companyid.substring(companyid.indexOf("-") + 1);
				}
			}

			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				packageVersion = String.valueOf(packageInfo.versionCode);
			} catch (PackageManager.NameNotFoundException ex) {
				if (ex != null) {
					ex.getMessage();
				}

			}

			languageCode = Locale.getDefault().getLanguage();

			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

			Integer height = displayMetrics.heightPixels;
			Integer width = displayMetrics.widthPixels;
			String bwh = width + "x" + height;
			String swh = width + "x" + height;
			String dwh = width + "x" + height;
			String osversion = "";
			Boolean tabletSize;
			String plt = "";
			boolean isPushEnabled;
			String ispush = "";

			osversion = Build.VERSION.RELEASE;
			tabletSize = isTablet(context);
			isPushEnabled = isPushEnabled(context);

			plt = (tabletSize) ? "TabletApp" : "MobileApp";

			ispush = (isPushEnabled) ? "1" : "2";
			
			String wisover = "3.0.6android_wis";
			String os = "Android";
			String brv = "";
			String appver = "";
			String app = "Android" + plt;
			String bl = "";
			String ur = "";

			Class<? extends Context> c = context.getClass();

			bl = languageCode;
			brv = osversion;
			appver = packageVersion;
			ur = c.getName();

			fields.put("bl", bl);
			fields.put("bwh", bwh);
			fields.put("swh", swh);
			fields.put("dwh", dwh);
			fields.put("plt", plt);
			fields.put("os", os);
			fields.put("osv", brv);

			fields.put("brv", brv);
			fields.put("br", app);
			fields.put("appver", appver);
			fields.put("wisover", wisover);
			fields.put("return", "json");
			fields.put("ur", ur);
			fields.put("sunq", "1");
			fields.put("wispnst", ispush);
			fields.put("dvcmdl", getDeviceName());
			fields.put("wisrandom", wis_random);

			if (defaults.getString("vc", null) != null) {
				fields.put("vc", defaults.getString("vc", null));
			}
			if (defaults.getString("pvc", null) != null) {
				fields.put("pvc", defaults.getString("pvc", null));
			}
			if (defaults.getString("ftu", null) != null) {
				fields.put("ftu", defaults.getString("ftu", null));
			}
			if (siteId != null && siteId.equals(companyid)) {

				if (!wis_test.equals("")) {
					fields.put("wistest", wis_test);

					if (!memberid.equals("")) {
						fields.put("cuid", memberid);
					}
				}

				if (!wisforce.equals("")) {
					fields.put("wisforce", wisforce);
				}
			}
		} catch (Exception e) {
			if (e != null) {
				e.getMessage();
			}
		}

		return fields;
	}

	public static String createRequest(String api, Map<String, String> fields, Context currentActivity) {
		String request = "";
		try {
			SharedPreferences defaults = currentActivity.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
			defaults.edit();

			if (defaults.getString("_cburl", null) != null) {
				_cburl = defaults.getString("_cburl", null);
			}

			if (_cburl.startsWith("//")) {
				if (defaults.getString("_secureonly", null) != null
						&& defaults.getString("_secureonly", null).equals("1")) {

					_cburl = ("https:" + _cburl);
				} else {
					_cburl = ("https:" + _cburl);
				}
			}

			if (!_cburl.endsWith("/")) {
				_cburl = _cburl + "/";
			}

			String wis_substype = "4";

			if (wis_cookie.getString("wissubstype", null) != null) {
				wis_substype = wis_cookie.getString("wissubstype", null);
			}

			String postback = null;

			if (_cburl != null) {
				postback = _cburl;
			} else {
				postback = "https://wis.mivetra.com/";
			}

			if (api.equals("standart")) {
				request = postback + "d?";
			}

			else if (api.equals("track")) {
				request = postback + "t?";
			} else if (api.equals("push")) {
				request = postback + "u?";

				request += encodeForUrl("token", "1") + encodeForUrl("publickey", "1");

				if (wis_cookie.getString("wis_token", null) != null) {
					String wis_token = wis_cookie.getString("wis_token", null);
					request += encodeForUrl("endpoint", wis_token) + encodeForUrl("wissubstype", wis_substype);

				}
			} else if (api.equals("message")) {
				request = postback + "pn/gm.php?";
			}

			else if (api.equals("pushpreview")) {
				request = postback + "platform/sendnot.php?";
				request += encodeForUrl("wissubstype", wis_substype);
			} else if (api.equals("inboxlist")) {
				request = postback + "appinboxcat?";
			} else {
				request = postback;
			}

			request += createUrlSuffix(currentActivity, defaults, fields);

		} catch (Exception e) {
			if (e != null) {
				e.getMessage();
			}
		}
		return request;
	}

	public static String createUrlSuffix(Context context, SharedPreferences defaults, Map<String, String> data) {

		String result = "";

		try {

			Map<String, String> defaultmap = createLocalMap(context);

			result = createLink(defaultmap, "");

			result += createLinkForUserDefaults(defaults);

			result = createLink(data, result);

			if (parametermap != null) {

				result = createLink(parametermap, result);

			}

			result += _getaitemtext();
		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}

		return result;

	}

	public static Integer density(Integer value, Activity _this) {
		try {
			float coefficent = calculateDensityCoefficent(_this);

			int result = (int) (coefficent * value.intValue());

			return result;

		}

		catch (Exception e) {
			if (e != null)
				e.getMessage();

		}
		return value;
	}

	public static void destroyAll() {

		try {

			if (timer != null)
				timer.cancel();

			if (timer_close != null)
				timer_close.cancel();

		} catch (Exception ex) {
			if (ex != null)
				ex.getMessage();
		}
	}

	public static void disableAppInbox(Context context) {
		if (context == null)
			return;

		try {
			SharedPreferences sharedpreferences = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putString("_enable_inbox", "0");
			editor.commit();
		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}
	}

	public static void enableAppInbox(Context context) {
		if (context == null)
			return;

		try {
			SharedPreferences sharedpreferences = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putString("_enable_inbox", "1");
			editor.commit();
		} catch (Exception e) {
			if (e != null)
				e.getMessage();
		}
	}

	public static String encodeForUrl(String name, String value) {
		String result = "";
		if (name == null || value == null)

			return result;
		try {

			result = "&" + URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");

		} catch (UnsupportedEncodingException e) {
			if (e != null)
				e.getMessage();
		}

		return result;
	}

}
