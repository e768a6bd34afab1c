/*
 * Binds SDK screens to resources looked up by name. For an Activity or Dialog, inject reads the
 * TypeKey annotation on the target's class, sets the named layout as content view, then hands the
 * target to injectFields; the View overload skips the layout step. injectFields collects
 * @ViewInject fields from the class and its direct superclass, resolves each annotation value to
 * an id through ResourceIds, and sets VIEW fields from findViewById and STRING fields from
 * getString. Views can only be found once the content view exists, which is why the layout step
 * comes first.
 */
package com.talvavia.dysdk.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.common.a.ResourceIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description: 控件注入工具类
 */

public final class ViewInjector {

    /**
     * 查找需要通过注解注入的变量集合
     */
    private static List<Field> findInjectableFields(Class cls) {
        // Only cls and its immediate superclass are scanned, so annotated fields declared two or
        // more levels up are not found; fields with a blank value or no type are left out.
        List<Field> fields = new ArrayList<>();
        Field[] fs = cls.getDeclaredFields();
        ViewInject annotation;
        if (null != fs && fs.length > 0) {
            for (Field f : fs) {
                f.setAccessible(true);
                annotation = f.getAnnotation(ViewInject.class);
                if (annotation == null || annotation.value() == null || annotation.value().trim().isEmpty()
                        || annotation.type() == null) {
                    continue;
                }
                fields.add(f);
            }
        }
        //查询父类中声明的注入变量
        Class superClass = cls.getSuperclass();
        if (null != superClass) {
            fs = superClass.getDeclaredFields();
            if (null != fs && fs.length > 0) {
                for (Field f : fs) {
                    f.setAccessible(true);
                    annotation = f.getAnnotation(ViewInject.class);
                    if (annotation == null || annotation.value() == null || annotation.value().trim().isEmpty()
                            || annotation.type() == null) {
                        continue;
                    }
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /***
     * 注入代码
     */
    public static void inject(Activity target) {
        if (target == null) {
            throw new NullPointerException("activity is null");
        }
        TypeKey layoutKey = target.getClass().getAnnotation(TypeKey.class);
        // Without TypeKey nothing happens: no layout is set and fields are not injected either.
        if (layoutKey == null) {
            return;
        }

        ResourceIds helper = new ResourceIds(target);
        target.setContentView(helper.getResourceId(layoutKey.value()));

        injectFields(target);
    }

    public static void inject(Dialog target) {
        if (target == null) {
            throw new NullPointerException("dialog is null");
        }
        TypeKey layoutKey = target.getClass().getAnnotation(TypeKey.class);
        if (layoutKey == null) {
            return;
        }

        ResourceIds helper = new ResourceIds(target.getContext());
        target.setContentView(helper.getResourceId(layoutKey.value()));

        injectFields(target);
    }

    public static void inject(View target) {
        if (target == null) {
            throw new NullPointerException("dialog is null");
        }

        injectFields(target);
    }


    /**
     * 注入代码
     */
    public static void injectFields(Object target) {
        // Other target types are ignored because the context and view lookups below are only
        // defined for these three.
        if (!(target instanceof View)
                && !(target instanceof Dialog)
                && !(target instanceof Activity)) {
            return;
        }
        List<Field> injectFields = findInjectableFields(target.getClass());
        if (injectFields.size() == 0) {
            return;
        }
        int len = injectFields.size();
        Context context = null;
        // The context decides which resources the names resolve against; a View and a Dialog
        // supply their own, and an Activity is itself the context.
        if (target instanceof View) {
            context = ((View) target).getContext();
        } else if (target instanceof Dialog) {
            context = ((Dialog) target).getContext();
        } else if (target instanceof Activity) {
            context = (Activity) target;
        }
        ResourceIds helper = new ResourceIds(context);
        for (int i = 0; i < len; i++) {
            Field f = injectFields.get(i);
            f.setAccessible(true);
            ViewInject injectAnno = f.getAnnotation(ViewInject.class);
            if (injectAnno == null || injectAnno.value() == null
                    || injectAnno.value().trim().isEmpty() || injectAnno.type() == null) { //跳过无效的注解
                continue;
            }
            //资源类型
            String type = injectAnno.type().value();
            //资源id名称
            String key = injectAnno.value();
            int insertId = helper.getResourceId(key);
            Object insertObj = null;
            try {
                Resources res = context.getResources();
                // The annotation type's value string is compared with the VIEW and STRING
                // constants; any other type leaves insertObj null.
                if (ResInjectType.VIEW.value().equals(type)) {
                    if (target instanceof View) {
                        insertObj = ((View) target).findViewById(insertId);
                    } else if (target instanceof Dialog) {
                        insertObj = ((Dialog) target).findViewById(insertId);
                    } else if (target instanceof Activity) {
                        insertObj = ((Activity) target).findViewById(insertId);
                    }
                } else if (ResInjectType.STRING.value().equals(type)) {
                    insertObj = res.getString(insertId);
                }
                // A view that is not found or an unmatched type leaves the field unchanged rather
                // than setting it to null; exceptions are printed and the loop moves on to the
                // next field.
                if (null != insertObj) {
                    f.set(target, insertObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
