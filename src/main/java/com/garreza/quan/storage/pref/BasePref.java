/*
 * Gives each subclass its own private SharedPreferences file without passing a name. The
 * parameterless getPref, edit and clear find the calling subclass from the current stack trace and
 * read the file name from its @PrefName. This lookup runs again on every call, with no caching. A
 * call made from an inner or anonymous class of a subclass finds that class instead, which carries
 * no annotation.
 */
package com.garreza.quan.storage.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mia.commons.utils.UIUtils;

import java.util.Objects;

public abstract class BasePref {

    protected static SharedPreferences getPref(String name){
        // Null and empty names both end here as NullPointerException.
        if(TextUtils.isEmpty(name)){
            throw new NullPointerException("Shared preferences name is null or empty");
        }
        return UIUtils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected static SharedPreferences getPref(){
        return getPref(getPrefName());
    }

    protected static SharedPreferences.Editor edit(){
        return getPref().edit();
    }

    protected static SharedPreferences.Editor edit(String name){
        return getPref(name).edit();
    }

    protected static void clear(){
        edit().clear().commit();
    }

    public static void clear(String name){
        edit(name).clear().commit();
    }


    private static String getPrefName(){
        String className = getCallerClassName();
        Objects.requireNonNull(className,"caller class name is null");

        try{
            Class<?> clazz = Class.forName(className);
            PrefName prefName = clazz.getAnnotation(PrefName.class);
            if(prefName != null){
                return prefName.value();
            }else{
                throw new RuntimeException("Not found annotation @PrefName on class:" + className);
            }
        }catch (Exception e){
            throw new RuntimeException(e);
        }

    }

    /**
     * Frames before the first BasePref frame, such as the getStackTrace call itself, are skipped;
     * the first later frame outside BasePref is the subclass method, e.g. AdPagePref.saveAdData
     * when it calls edit().
     */
    private static String getCallerClassName(){
        StackTraceElement[] stes = Thread.currentThread().getStackTrace();
        String targetClassName = BasePref.class.getName();

        int i = 0;
        for(int j=0;j<stes.length;j++){
            StackTraceElement ste = stes[j];
            if(targetClassName.equals(ste.getClassName())){
                i = j;
                break;
            }
        }

        for(i = i + 1; i < stes.length;i++){
            StackTraceElement ste = stes[i];
            if(!targetClassName.equals(ste.getClassName())){
                return ste.getClassName();
            }
        }

        // Reached only when every frame after the first BasePref frame is in BasePref.
        return null;
    }
}
