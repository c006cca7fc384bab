/*
 * Builds one multipart/form-data POST by hand: each form field becomes its own part, then the file
 * bytes form the last part, named "file", followed by the closing boundary. upload sends the body
 * and reads the reply only for a 2xx status. parse then pulls the Bucket, Location, Key and ETag
 * elements out of the XML reply with regular expressions into a PostResponse.
 */
package com.calretix.library.utils.upload;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表单（multipart/form-data）直传文件到OSS：先写表单字段，最后写文件
 */
public class HttpClientUploadManager {

    /**
     * Multipart headers and boundaries must end in CRLF, not just a newline.
     */
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";

    /**
     * @param host       上传地址
     * @param file       文件内容
     * @param formFields 表单字段（OSSAccessKeyId、policy、Signature、success_action_status、key）
     * @return 解析后的返回；服务器返回的不是2xx时为null
     */
    public static PostResponse upload(String host, byte[] file, HashMap<String, String> formFields) throws Exception {
        // A random UUID as the boundary is very unlikely to occur inside the file bytes or the
        // field values.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = (HttpURLConnection) new URL(host).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "close");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            String fileName = "file";
            if (formFields != null) {
                for (Map.Entry<String, String> entry : formFields.entrySet()) {
                    out.write((PREFIX + boundary + LINE_END).getBytes("UTF-8"));
                    out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END).getBytes("UTF-8"));
                    out.write((entry.getValue() + LINE_END).getBytes("UTF-8"));
                    // The file part's filename is the last path segment of the "key" field, e.g.
                    // "avatar/u1/a.png" -> "a.png"; without a key it stays "file".
                    if ("key".equals(entry.getKey()) && entry.getValue() != null) {
                        fileName = entry.getValue().substring(entry.getValue().lastIndexOf('/') + 1);
                    }
                }
            }
            out.write((PREFIX + boundary + LINE_END).getBytes("UTF-8"));
            out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + LINE_END).getBytes("UTF-8"));
            out.write(("Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
            out.write(file);
            out.write(LINE_END.getBytes("UTF-8"));
            // The closing boundary carries an extra "--" suffix, which marks the end of the body.
            out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
            out.flush();
            out.close();

            int code = conn.getResponseCode();
            // Non-2xx codes return null without reading the error body; network failures still
            // throw to the caller.
            if (code < 200 || code >= 300) {
                return null;
            }
            return parse(readAll(conn.getInputStream()));
        } finally {
            // Runs on every path, including the null return and thrown exceptions.
            conn.disconnect();
        }
    }

    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        in.close();
        // Bytes are collected before decoding, so a UTF-8 character split across reads is not
        // broken.
        return bytes.toString("UTF-8");
    }

    private static PostResponse parse(String xml) {
        PostResponse response = new PostResponse();
        response.setBucket(tag(xml, "Bucket"));
        response.setLocation(tag(xml, "Location"));
        response.setKey(tag(xml, "Key"));
        response.setETag(tag(xml, "ETag"));
        return response;
    }

    private static String tag(String xml, String name) {
        // The lazy group with DOTALL takes the first element's text even across lines; a missing
        // element yields null.
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }
}
