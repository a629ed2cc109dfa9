/*
 * Hands out one shared imgclass instance, created on the first getInstancimg call and reused after
 * that.
 */
package com.quavinor.glassfactoryapp.models;

public class imgclass {
    private static imgclass instancimg;
    public static imgclass getInstancimg(){
        if(instancimg==null){
            instancimg=new imgclass();
        }
        return  instancimg;
    }
}
