/*
 * Retrofit converter factory that returns the raw response body text when a call's declared result
 * type is String or Object. For any other type it returns null, so Retrofit tries the next
 * registered factory.
 */
package com.bridador.base.http.rxjava;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 描述： 把响应体转成 String（Observable&lt;String&gt; 与 Observable&lt;Object&gt; 都得到原始 JSON 文本）
 */
public class ConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class || type == Object.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws java.io.IOException {
                    // string() reads the whole body into memory and closes it.
                    return value.string();
                }
            };
        }
        return null;
    }
}
