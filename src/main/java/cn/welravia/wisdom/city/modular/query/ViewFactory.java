/*
 * Builds a View by reflection from the class a ViewType constant holds, calling that class's
 * public constructor that takes a single Context.
 */
package cn.welravia.wisdom.city.modular.query;

import android.content.Context;
import android.view.View;

import cn.welravia.wisdom.city.modular.query.emuns.ViewType;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ViewFactory {

    public static View createView(Context context, ViewType emum) {
        View v = null;
        // Each reflection failure, including an exception thrown inside the constructor, is
        // printed and swallowed, so callers get null and must check for it.
        try {
            Constructor c = emum.getClazz().getConstructor(Context.class);
            v = (View) c.newInstance(context);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return v;
    }
}
