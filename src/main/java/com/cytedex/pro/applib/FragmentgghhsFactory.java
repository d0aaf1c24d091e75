package com.cytedex.pro.applib;

import com.cytedex.pro.applib.base.BaselFuragcmenkty;

import java.util.HashMap;
import java.util.Map;

public class FragmentgghhsFactory{
    /**
     * One shared instance per fragment class name for the whole process, until destory removes it.
     * Two activities asking for the same class receive the same object.
     */
    private static Map<String, BaselFuragcmenkty> fragments;

    public static BaselFuragcmenkty getFragment(Class<? extends BaselFuragcmenkty> cl){
        if (fragments == null) {
            fragments = new HashMap<>();
        }
        String name = cl.getName();
        BaselFuragcmenkty frag = null;
        if(fragments.containsKey(name)){
            frag = fragments.get(name);
        }else {
            try {
                // The class needs an accessible no-argument constructor. Otherwise the reflective
                // failure is rethrown as an unchecked RuntimeException.
                frag = (BaselFuragcmenkty) Class.forName(name).newInstance();
            }
            catch (InstantiationException e){ throw new RuntimeException("FragmentgghhsFactory  InstantiationException");}
            catch (IllegalAccessException e) {throw new RuntimeException("FragmentgghhsFactory  IllegalAccessException");}
            catch (ClassNotFoundException e){throw new RuntimeException("FragmentgghhsFactory  ClassNotFoundException");}
            fragments.put(name,frag);
        }
        return frag;
    }

    /**
     * A null class or a missing entry is ignored, so calling this twice is harmless.
     */
    public static void destory(Class<? extends BaselFuragcmenkty> cl){
        if(cl != null){
            String name = cl.getName();
            if(fragments!=null&&fragments.containsKey(name)) fragments.remove(name);
        }
    }
}
