/*
 * Lazily builds one shared Retrofit on the first createService call. That Retrofit uses Gson with
 * a Date deserializer, an OkHttp client with cache, header and cookie interceptors, and forced TLS
 * 1.2 below API 22. Each service interface's proxy is then kept in a concurrent map. setBaseUrl
 * discards the Retrofit, the instance, the proxy map and the provider singletons, so the next
 * createService call rebuilds everything against the new URL. The instance acts as the JSON
 * converter's cache writer, and cacheResponse stores successful responses under their full URL.
 */
package app.network2;

import android.os.Build;
import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlerel.common.BaseApplication;
import com.fenlerel.data.AppResponse;
import com.fenlerel.data.deserializer.DateDeserializer;
import com.fenlerel.data.repository.DeviceRepository;

import app.net.cookie.CookieAddingInterceptor;
import app.net.cookie.CookieSavingInterceptor;
import app.net.cookie.HeaderInterceptor;
import app.net.json.CacheInterceptor;
import app.net.json.CacheStore;
import app.net.json.CacheWriter;
import app.net.json.JsonConverterFactory;

import app.network.services.AccountServiceProvider;
import app.network.services.AgreementServiceProvider;
import app.network.services.BannerServiceProvider;
import app.network.services.CampaignServiceProvider;
import app.network.services.CartServiceProvider;
import app.network.services.CategoryServiceProvider;
import app.network.services.CheckoutServiceProvider;
import app.network.services.DynamicPageServiceProvider;
import app.network.services.FaqServiceProvider;
import app.network.services.FeedbackServiceProvider;
import app.network.services.LocationServiceProvider;
import app.network.services.OrderServiceProvider;
import app.network.services.ProductServiceProvider;
import app.network.services.StateServiceProvider;
import app.network.services.UserServiceProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@SuppressWarnings("unchecked")
public class ApiClient implements CacheWriter {

    /**
     * Created inside createService and handed to JsonConverterFactory as its CacheWriter.
     */
    public static ApiClient instance;
    public static Gson gson;
    public static Retrofit retrofit;

    /**
     * Maps each service interface to the Retrofit proxy built for it.
     */
    public static final ConcurrentMap<Class<?>, Object> cache;

    public static String baseUrl = "https://rest.store.example";

    
    public static <T> T createService(final Class<T> service) {
        T networkService;

        // A cached proxy is returned at once, without touching retrofit.
        if((networkService = (T) cache.get(service)) == null) {
            // Runs on the first call, and again after setBaseUrl has cleared retrofit.
            if(retrofit == null) {
                final GsonBuilder builder = new GsonBuilder();

                builder.registerTypeAdapter(Date.class, new DateDeserializer());

                gson = builder.create();

                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                final Interceptor cacheInterceptor = new CacheInterceptor(gson);
                // OkHttp runs application interceptors in the order they were added: cache, then
                // headers, cookie adding, then cookie saving.
                clientBuilder.addInterceptor(cacheInterceptor);
                final Interceptor headerInterceptor = new HeaderInterceptor(BaseApplication.instance);
                clientBuilder.addInterceptor(headerInterceptor);
                final Interceptor cookieAddingInterceptor = new CookieAddingInterceptor(BaseApplication.instance);
                clientBuilder.addInterceptor(cookieAddingInterceptor);
                final Interceptor cookieSavingInterceptor = new CookieSavingInterceptor(BaseApplication.instance);
                clientBuilder.addInterceptor(cookieSavingInterceptor);
                // Added as a network interceptor, so it sees requests at the connection level,
                // after the application interceptors.
                clientBuilder.addNetworkInterceptor(new StethoInterceptor());
                // Each hostname check goes through the platform's default verifier.
                clientBuilder.hostnameVerifier(HostnameCheck.INSTANCE);
                clientBuilder.connectTimeout(20, TimeUnit.SECONDS);
                clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
                clientBuilder.readTimeout(30, TimeUnit.SECONDS);

                // On API levels below 22, every socket is restricted to TLSv1.2. The connection
                // specs then try modern TLS 1.2, compatible TLS and cleartext, in that order. Any
                // failure is only logged, and the client keeps OkHttp's defaults.
                if (Build.VERSION.SDK_INT < 22) {
                    try {
                        SSLContext sc = SSLContext.getInstance("TLSv1.2");
                        // Null arguments select the default key managers, trust managers and
                        // random source.
                        sc.init(null, null, null);
                        TlsSocketFactory sslSocketFactory = new TlsSocketFactory(sc.getSocketFactory());

                        clientBuilder.sslSocketFactory(sslSocketFactory);

                        ConnectionSpec.Builder mBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                                .tlsVersions(TlsVersion.TLS_1_2);

                        ConnectionSpec compatibleSpecs = mBuilder.build();
                        List<ConnectionSpec> specList = new ArrayList<>();
                        specList.add(compatibleSpecs);
                        specList.add(ConnectionSpec.COMPATIBLE_TLS);
                        specList.add(ConnectionSpec.CLEARTEXT);

                        clientBuilder.connectionSpecs(specList);
                    } catch (Exception exc) {
                        Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
                    }

                }
                final OkHttpClient okHttpClient = clientBuilder.build();

                // The base URL is captured here, which is why changing it needs setBaseUrl to drop
                // the built Retrofit.
                final Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl);
                final Gson converterGson = gson;
                if (instance == null)
                    instance = new ApiClient();
                final ApiClient cacheWriter = instance;
                // gson was assigned just above in this same branch.
                if (converterGson == null)
                    throw new NullPointerException("gson == null");
                retrofit = retrofitBuilder
                        .addConverterFactory(new JsonConverterFactory(converterGson, cacheWriter))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okHttpClient).build();
            }
            // The proxy is stored, so later calls for the same interface get this same object
            // back.
            networkService = retrofit.create(service);
            cache.put(service, networkService);
        }
        return networkService;
    }

    static {
        cache = new ConcurrentHashMap<>();
    }

    /**
     * Resets every lazily built piece: the Retrofit, the cache writer, all cached proxies, and the
     * static instance fields of the listed providers and of DeviceRepository.
     */
    public static void setBaseUrl(String baseUrl) {
        ApiClient.baseUrl = baseUrl;

        retrofit = null;
        instance = null;

        cache.clear();

        AccountServiceProvider.instance = null;
        AgreementServiceProvider.instance = null;
        BannerServiceProvider.instance = null;
        CampaignServiceProvider.instance = null;
        CartServiceProvider.instance = null;
        CategoryServiceProvider.instance = null;
        CheckoutServiceProvider.instance = null;
        DynamicPageServiceProvider.instance = null;
        FeedbackServiceProvider.instance = null;
        LocationServiceProvider.instance = null;
        OrderServiceProvider.instance = null;
        ProductServiceProvider.instance = null;
        StateServiceProvider.instance = null;
        UserServiceProvider.instance = null;
        FaqServiceProvider.instance = null;
        DeviceRepository.instance = null;
    }

    @Override
    public void cacheResponse(Object response, String url) {
        boolean successful = ((AppResponse) response).getSuccessful();
        if (!successful)
            return;
        // Adds a slash only when url lacks one, so "cart" and "/cart" both map to baseUrl +
        // "/cart".
        CacheStore.cache.put(baseUrl + (url.startsWith("/") ? "" : "/") + url, response);
    }
}
