/*
 * Builds Retrofit REST clients over OkHttp and declares the service endpoints they expose.
 * getApiClient() and getReporteDeudasApiClient each create their interface once, keep it in a
 * static field and point it at API_HOST. getApiClient(Context) builds a new client on every call
 * and points it at the base_url string resource. The context-based and report clients add headers
 * through a RequestInterceptor; getHeaders builds the set the context-based client uses, a Basic
 * Authorization value made by getToken from the device identifier plus a JSON content type. Each
 * adapter gets its own OkHttpClient from getClient.
 */
package com.sybebex.projects.sbstipodecambio.request;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.model.Cabecera;
import com.sybebex.projects.sbstipodecambio.model.HeadersEntity;
import com.sybebex.projects.sbstipodecambio.request.response.ConsultationDebtsResponse;
import com.sybebex.projects.sbstipodecambio.request.response.ImAffiliatedResponse;
import com.sybebex.projects.sbstipodecambio.request.response.OtherAppResponse;
import com.sybebex.projects.sbstipodecambio.request.response.RectificacionAvalesResponse;
import com.sybebex.projects.sbstipodecambio.request.response.SurveyAnswerResponse;
import com.sybebex.projects.sbstipodecambio.request.response.SurveyResponse;
import com.sybebex.projects.sbstipodecambio.utils.DeviceUtils;
import com.sybebex.projects.sbstipodecambio.utils.LogUtils;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public class ApiClient {

    private static final String TAG ="ApiClient";

    /**
     * The API host: the build's api.base setting, read from api.properties.
     */
    private static final String API_HOST = loadApiHost();

    /**
     * Created on the first call of getApiClient() and reused after that for the life of the
     * process.
     */
    private static ApiInterface apiInterface;
    /**
     * Created on the first call of getReporteDeudasApiClient. The interceptor captures the header
     * list passed on that first call, so later calls get the cached interface and their own lists
     * are ignored.
     */
    private static ReporteDeudaApiInterface reporteDeudaApiInterface;

    /**
     * FULL log level makes Retrofit log request and response headers and bodies. No interceptor is
     * set, so requests from this client carry no added headers.
     */
    public static ApiInterface getApiClient() {
        if (apiInterface == null) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(API_HOST)
                    .setClient(new OkClient(getClient()))
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .build();
            apiInterface = restAdapter.create(ApiInterface.class);
        }
        return apiInterface;
    }

    /**
     * This client is not cached: each call reads the context again, builds fresh headers and
     * creates a new adapter and OkHttpClient.
     */
    public static ApiInterface getApiClient(final Context context) {

        // The headers are computed once, when the adapter is built, so every request through the
        // returned interface sends the same Authorization token.
        final List<HeadersEntity> headersEntityList = getHeaders(context);
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                if (headersEntityList != null) {
                    for (HeadersEntity headerEntity : headersEntityList) {
                        request.addHeader(headerEntity.getName(), headerEntity.getValue());
                    }
                }

            }
        };

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.base_url))
                .setClient(new OkClient(getClient()))
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setRequestInterceptor(requestInterceptor)
                .build();

        return restAdapter.create(ApiInterface.class);
    }

    public static ReporteDeudaApiInterface getReporteDeudasApiClient(final List<HeadersEntity> headersEntityList) {
        if (reporteDeudaApiInterface == null) {
            RequestInterceptor requestInterceptor = new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                    if (headersEntityList != null) {
                        for (HeadersEntity headerEntity : headersEntityList) {
                            request.addHeader(headerEntity.getName(), headerEntity.getValue());
                        }
                    }

                }
            };

            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(API_HOST)
                    .setClient(new OkClient(getClient()))
                    .setLogLevel(RestAdapter.LogLevel.BASIC)
                    .setRequestInterceptor(requestInterceptor)
                    .build();
            reporteDeudaApiInterface = restAdapter.create(ReporteDeudaApiInterface.class);
        }
        return reporteDeudaApiInterface;
    }

    /**
     * This runs during static initialisation of ApiClient. A missing resource makes
     * getResourceAsStream return null and Properties.load throw, while a read failure becomes
     * IllegalStateException; either way, the first use of the class fails with
     * ExceptionInInitializerError. A file without api.base yields a null host.
     */
    private static String loadApiHost() {
        Properties properties = new Properties();
        try (InputStream in = ApiClient.class.getResourceAsStream("/api.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return properties.getProperty("api.base");
    }

    // Two-minute timeouts on the HTTP client
    public static OkHttpClient getClient() {
        // A new client is created on every call, so adapters do not share a connection pool or
        // timeout settings.
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(2L, TimeUnit.MINUTES);
        client.setReadTimeout(2L, TimeUnit.MINUTES);
        return client;
    }
    /**
     * The token is the device identifier repeated around a colon, encoded as Base64 from its UTF-8
     * bytes. For example, an identifier "abc" gives "abc:abc" and then "YWJjOmFiYw==".
     * Base64.DEFAULT wraps long output and ends it with a newline, which is why newlines are
     * removed before use in a header.
     */
    public static String getToken(Context mContext) {
        byte[] data = null;
        String identifier = DeviceUtils.getIdentifier(mContext) + ":" + DeviceUtils.getIdentifier(mContext);
        try {
            data = identifier.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.DEFAULT).replace("\n", "").trim();
    }

    /**
     * The list holds the Authorization header first and the Content-Type header second; the
     * interceptor adds them in that order.
     */
    public static List<HeadersEntity> getHeaders(Context mContext) {
        List<HeadersEntity> headers = new ArrayList<>();
        headers.add(generateHeaderEntity("Authorization", "Basic " + getToken(mContext)));
        headers.add(generateHeaderEntity("Content-Type", "application/json"));
        return headers;
    }

    public static HeadersEntity generateHeaderEntity(String name, String value) {
        HeadersEntity headersEntity = new HeadersEntity();
        headersEntity.setName(name);
        headersEntity.setValue(value);
        return headersEntity;
    }

    /**
     * Endpoint paths are relative to the host given by whichever factory built the adapter.
     */
    public interface ApiInterface {

        /**
         * Retrofit leaves out a query parameter whose value is null, so the document-only and
         * names-only lookups each send just their own parameters.
         */
        @GET("/AfiliadoSpp")
        void getAffiliatedSPP(@Query("tipodoc") String type,
                              @Query("numdoc") String number,
                              @Query("apep") String lastName,
                              @Query("apem") String motherLastName,
                              @Query("nom1") String firstName,
                              @Query("nom2") String middleName,
                              Callback<ImAffiliatedResponse> cb);

        @GET("/Aplicacion")
        void getOtherApps(Callback<OtherAppResponse> responseCallback);

        @GET("/reportedeudas/encuesta")
        void getSurvey(Callback<SurveyResponse> responseCallback);

        /**
         * No converter is set on these adapters, so Retrofit's default Gson converter writes the
         * Cabecera body as JSON; the option goes in the query string.
         */
        @POST("/reportedeudas/encuesta")
        void sendAnswer(@Body Cabecera cabecera, @Query("opcion") int option, Callback<SurveyAnswerResponse> responseCallback);
    }

    public interface ReporteDeudaApiInterface {

        /**
         * Retrofit URL-encodes codigo before substituting it into the path.
         */
        @GET("/ReporteDeudas/Avales/Rectificacion/{Codigo}")
        void getAvales(@Path("Codigo") String codigo,
                       Callback<RectificacionAvalesResponse> cb);

        @POST("/ReporteDeudas/Consultar")
        void consultar(@Body ConsultationDebtsRaw consultationDebtsRaw, Callback<ConsultationDebtsResponse> responses);
    }

    /**
     * These callbacks take Object, so callers receive the converter's untyped result rather than a
     * model class.
     */
    public interface TipoDeCambioApiInterface {

        @GET("/TipoCambio/")
        void tipoCambio(final Callback<Object> cb);

        @GET("/TasaInteres/")
        void tasaInteres(final Callback<Object> cb);

        @GET("/tipoCambio/ultimafecha/")
        void ultimaFecha(final Callback<Object> cb);

        /**
         * This overloads the parameterless ultimaFecha; the two are told apart only by the tipo
         * argument and call different paths.
         */
        @GET("/Periodo")
        void ultimaFecha(@Query("tipo") String tipo, final Callback<Object> cb);

        @GET("/Comision")
        void comision(@Query("tipo") String tipo, final Callback<Object> cb);

        @GET("/Local")
        void getLocal(final Callback<Object> cb);

        @GET("/Retasas/")
        void retasas(final Callback<Object> cb);

        @GET("/Master/Producto/")
        void producto(final Callback<Object> cb);

        @GET("/Master/PorTipoTabla/tipoproducto")
        void tipoproducto(final Callback<Object> cb);

        @GET("/Master/Condicion/")
        void condicion(final Callback<Object> cb);

        @GET("/AfiliadoSpp")
        void afiliadoSpp(Callback<Object> cb);

        @GET("/Master/PorTipoTabla/departamento")
        void departamento(Callback<Object> cb);

        @GET("/Master/PorTipoTabla/tipodocid")
        void tipodocid(Callback<Object> cb);
    }

    /**
     * This only logs API_HOST, once through LogUtils and once through Android Log at verbose
     * level; it builds no adapter and returns nothing.
     */
    public static void getRestAdapter() {
        LogUtils.LOGI(TAG, "HOST LogUtils " + API_HOST);
        Log.v(TAG, "HOST Log " + API_HOST);
    }
}
