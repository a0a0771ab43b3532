/*
 * Sends GET requests, form POSTs and multipart file POSTs with the Apache HttpClient API, and
 * returns the response, its body as a String, or its body as bytes. Every request gets a new
 * DefaultHttpClient from getDefaultHttpClient, set to HTTP/1.1 with the charset field, a 30 s
 * connect timeout and a 5 s read timeout. The request methods return the HttpResponse only for
 * status 200 and null otherwise. The String and byte[] wrappers pass that null through and
 * otherwise read the entity. GET parameters go into the query through getUri, POST parameters
 * become a form body, and files go through getMultipartEntityBuilder.
 */
package com.android.francis.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Description : HttpClient工具
 */
@SuppressWarnings("deprecation")
public class HttpClientUtils {

    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static HttpClientUtils instance = null;

    /**
     * Used to URL-encode query values and form bodies, and to decode the body in the List overload
     * of doPostFileStringRequest.
     */
    private String charset = HTTP.UTF_8;

    /**
     * Connect timeout in milliseconds: 30,000, so 30 s to open the connection.
     */
    private int connectionTimeout = 30 * 1000;

    /**
     * Socket read timeout in milliseconds: 5,000, so the longest wait for data once connected is 5
     * s.
     */
    private int soTimeout = 5 * 1000;

    private HttpClientUtils() {
    }

    public static HttpClientUtils getInstance() {
        if (instance == null) {
            instance = new HttpClientUtils();
        }
        return instance;
    }

    public HttpClient getDefaultHttpClient(String charset, final int connectionTimeout,
                                           final int soTimeout) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpParams params = httpclient.getParams();
        params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        params.setParameter("charset", charset);
        HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);// 设置连接超时和 Socket 超时
        HttpConnectionParams.setSoTimeout(params, soTimeout);
        // https through the platform's SSLSocketFactory (the one Android carries), as a legacy
        // socket factory: this client's own default https scheme expects another version of it.
        httpclient.getConnectionManager().getSchemeRegistry()
                .register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        return httpclient;
    }

    public HttpClient getDefaultHttpClient() {
        return getDefaultHttpClient(charset, connectionTimeout, soTimeout);
    }

    public HttpResponse doGetRequest(String url, Map<String, String> params) throws Exception {
        // The query string is built by getUri before the request is made, so an encoding error is
        // thrown before any connection is opened.
        return doGetRequest(getUri(url, params));
    }

    public HttpResponse doGetRequest(String uri) throws Exception {
        HttpClient httpclient = getDefaultHttpClient();
        HttpGet httpGet = new HttpGet(uri);
        HttpResponse response = httpclient.execute(httpGet);
        // Any status other than 200, including other 2xx codes, yields null. The body of that
        // response is discarded and the client shut down.
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            // 200请求成功
            return response;
        }
        EntityUtils.consume(response.getEntity());
        httpclient.getConnectionManager().shutdown();
        return null;
    }


    public String doGetStringRequest(String url, Map<String, String> params) throws Exception {
        HttpResponse response = doGetRequest(url, params);
        // EntityUtils.toString with no charset uses the one named in the response's Content-Type,
        // and ISO-8859-1 when none is named.
        return response != null ? EntityUtils.toString(response.getEntity()) : null;
    }

    public String doGetStringRequest(String uri) throws Exception {
        // Null params leave the URI exactly as given.
        return doGetStringRequest(uri, null);
    }

    public byte[] doGetByteRequest(String url, Map<String, String> params) throws Exception {
        HttpResponse response = doGetRequest(url, params);
        return response != null ? EntityUtils.toByteArray(response.getEntity()) : null;
    }

    public byte[] doGetByteRequest(String uri) throws Exception {
        return doGetByteRequest(uri, null);
    }

    public HttpResponse doPostRequest(String uri, Map<String, String> params) throws Exception {
        // Each map entry becomes one form field. A null or empty map sends the POST with no body.
        List<org.apache.http.NameValuePair> urlParams = new ArrayList<>();
        if (null != params && !params.isEmpty()) {
            for (String key : params.keySet()) {
                urlParams.add(new BasicNameValuePair(key, params.get(key)));
            }
        }

        HttpClient httpClient = getDefaultHttpClient();
        HttpPost httpPost = new HttpPost(uri);
        if (null != urlParams && !urlParams.isEmpty()) {
            // The body is encoded in the charset field as application/x-www-form-urlencoded.
            HttpEntity postEntity = new UrlEncodedFormEntity(urlParams, charset);
            httpPost.setEntity(postEntity);
        }
        HttpResponse response = httpClient.execute(httpPost);
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            // 200请求成功
            return response;
        }
        return null;
    }

    public HttpResponse doPostRequest(String uri) throws Exception {
        return doPostRequest(uri, null);
    }

    public String doPostStringRequest(String url, Map<String, String> params) throws Exception {
        HttpResponse response = doPostRequest(url, params);
        return response != null ? EntityUtils.toString(response.getEntity()) : null;
    }

    public String doPostStringRequest(String uri) throws Exception {
        HttpResponse response = doPostRequest(uri, null);
        return response != null ? EntityUtils.toString(response.getEntity()) : null;
    }

    public byte[] doPostByteRequest(String url, Map<String, String> params) throws Exception {
        HttpResponse response = doPostRequest(url, params);
        return response != null ? EntityUtils.toByteArray(response.getEntity()) : null;
    }

    public byte[] doPostByteRequest(String uri) throws Exception {
        return doPostByteRequest(uri, null);
    }

    /**
     * Throws FileNotFoundException before any connection is opened when a file does not exist.
     */
    public HttpResponse doPostFileRequest(String url,
                                          Map<String, String> params, FormFile... formFiles) throws IOException {
        // A null entry, like a file that does not exist, throws FileNotFoundException before any
        // client is built.
        for (FormFile formFile : formFiles) {
            if (null == formFile || !formFile.getFile().exists()) {
                throw new FileNotFoundException();
            }
        }

        HttpClient httpclient = getDefaultHttpClient();
        MultipartEntityBuilder multipartEntityBuilder = getMultipartEntityBuilder(params, formFiles);
        HttpPost httpPost = new HttpPost(url);
        HttpEntity httpEntity = multipartEntityBuilder.build();
        httpPost.setEntity(httpEntity);
        // Returns null for any status other than 200.
        HttpResponse response = httpclient.execute(httpPost);
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            // 200请求成功
            return response;
        }
        return null;
    }

    public HttpResponse doPostFileRequest(String url,
                                          Map<String, String> params, File file) throws Exception {
        return doPostFileRequest(url, params, new FormFile(file));
    }

    public HttpResponse doPostFileRequest(String url, File file)
            throws Exception {
        return doPostFileRequest(url, null, new FormFile(file));
    }

    public String doPostFileStringRequest(String url,
                                          Map<String, String> params, File file) throws Exception {
        HttpResponse response = doPostFileRequest(url, params, file);
        return response != null ? EntityUtils.toString(response.getEntity()) : null;
    }

    public String doPostFileStringRequest(String url, File file)
            throws Exception {
        return doPostFileStringRequest(url, null, file);
    }

    public byte[] doPostFileByteRequest(String url,
                                        Map<String, String> params, File file) throws Exception {
        HttpResponse response = doPostFileRequest(url, params, file);
        return response != null ? EntityUtils.toByteArray(response.getEntity()) : null;
    }

    private static void addFileParts(MultipartEntityBuilder multipartEntityBuilder,
                                     FormFile formFile) throws FileNotFoundException {
        // Also rejects a FormFile whose file is null.
        if (formFile.getFile() == null || !formFile.getFile().exists()) {
            throw new FileNotFoundException();
        }

        // Every file adds its own fileName and parentName text parts, sent as UTF-8 text/plain, so
        // a request with two files carries each of these names twice.
        multipartEntityBuilder.addTextBody("fileName",
                formFile.getFileName(),
                ContentType.create("text/plain", Consts.UTF_8));
        multipartEntityBuilder.addTextBody("parentName",
                formFile.getParentPath(),
                ContentType.create("text/plain", Consts.UTF_8));

        // The file's content is read from disk when the request is written, not here.
        ContentBody fileContentBody = new FileBody(formFile.getFile());
        multipartEntityBuilder.addPart(formFile.getParameterName(), fileContentBody);
    }

    private static MultipartEntityBuilder getMultipartEntityBuilder(Map<String, String> params,
                                                                    FormFile... formFiles) throws IOException {
        // Parts are added in this order: for each file fileName, parentName and the file part
        // under the file's parameter name ("file" by default), then the caller's params. A caller
        // key that repeats one of these names adds a second part rather than replacing the first.
        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
        for (FormFile formFile : formFiles) {
            addFileParts(multipartEntityBuilder, formFile);
        }

        if (null != params && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // Caller parameters are always sent as UTF-8 text/plain, whatever the charset
                // field holds.
                multipartEntityBuilder.addTextBody(key,
                        params.get(key),
                        ContentType.create("text/plain", Consts.UTF_8));
            }
        }
        return multipartEntityBuilder;
    }

    private String getUri(String url, Map<String, String> params) throws Exception {
        // With url "/p" and params {a: "x y", b: "1"}, the result is "/p?a=x+y&b=1", because
        // URLEncoder turns a space into +. The order of the pairs follows the map's iteration
        // order, and a null value makes URLEncoder.encode throw NullPointerException.
        StringBuilder sbUri = new StringBuilder(url);
        if (null != params && !params.isEmpty()) {
            sbUri.append("?");
            for (String key : params.keySet()) {
                sbUri.append(key).append("=").
                        append(URLEncoder.encode(params.get(key), charset)).append("&");
            }

            // Removes the '&' that the loop leaves after the last pair.
            if (sbUri.lastIndexOf("&") > 0) {
                sbUri.deleteCharAt(sbUri.lastIndexOf("&"));
            }
        }
        return sbUri.toString();
    }

    /**
     * Sends the params and all the files in one multipart request. Returns the body, read as the
     * charset field when the response names none, or null when the status is not 200.
     */
    public String doPostFileStringRequest(String url, Map<String, String> params,
                                          List<FormFile> formFiles) throws IOException {
        HttpResponse response = doPostFileRequest(url, params,
                formFiles.toArray(new FormFile[formFiles.size()]));
        return response != null ? EntityUtils.toString(response.getEntity(), charset) : null;
    }

	public void doPostFileStringRequest(String url, List<String> choosePicList) {
	}
}
