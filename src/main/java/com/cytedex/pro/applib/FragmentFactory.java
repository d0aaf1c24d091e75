/*
 * Builds fragments by class through reflection and keeps one instance per class name in a static
 * map, so repeated requests for a class return the same object until destory removes it.
 */
package com.cytedex.pro.applib;

import com.cytedex.pro.applib.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory{
    private static Map<String, BaseFragment> fragments;

    /**
     * The map is created on the first call; a class without a public no-argument constructor fails
     * here as a RuntimeException naming the reflection error.
     */
    public static BaseFragment getFragment(Class<? extends BaseFragment> cl){
        if (fragments == null) {
            fragments = new HashMap<>();
        }
        String name = cl.getName();
        BaseFragment frag = null;
        if(fragments.containsKey(name)){
            frag = fragments.get(name);
        }else {
            try {
                frag = (BaseFragment) Class.forName(name).newInstance();
            }
            catch (InstantiationException e){ throw new RuntimeException("FragmentFactory  InstantiationException");}
            catch (IllegalAccessException e) {throw new RuntimeException("FragmentFactory  IllegalAccessException");}
            catch (ClassNotFoundException e){throw new RuntimeException("FragmentFactory  ClassNotFoundException");}
            fragments.put(name,frag);
        }
        return frag;
    }

    /**
     * Null or uncached classes are ignored; after removal the next getFragment builds a fresh
     * instance.
     */
    public static void destory(Class<? extends BaseFragment> cl){
        if(cl != null){
            String name = cl.getName();
            if(fragments!=null&&fragments.containsKey(name)) fragments.remove(name);
        }
    }
}
