/*
 * Wires screens from annotations: the class's @LayoutInject sets or inflates the layout,
 * @ViewInject fields get views found by id, and @MethodInject methods become listeners on views
 * found by id. Every inject entry point wraps an activity or a view in a ViewFindOperate and hands
 * it, with the target object, to injectObject, which walks the class hierarchy. An activity's
 * content view is set before the lookup; a fragment's view is inflated, then injected, then
 * returned. Listeners are dynamic proxies set through the view's own setter, found by reflection.
 */
package cc.vv.lklibrary.anno;

import android.app.Activity;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.vv.lklibrary.anno.annotation.LayoutInject;
import cc.vv.lklibrary.anno.annotation.MethodInject;
import cc.vv.lklibrary.anno.annotation.ViewInject;
import cc.vv.lklibrary.anno.inter.LayoutInjectInter;
import cc.vv.lklibrary.anno.operate.ViewFindOperate;
import cc.vv.lklibrary.log.LogOperate;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Reads the annotations of a screen: its layout (@LayoutInject on the class), its views
 * (@ViewInject fields) and its listeners (@MethodInject methods, by default click listeners).
 */
public class NPFInject implements LayoutInjectInter {
    private static NPFInject mInstance;

    /**
     * Created once, lazily, under the class lock.
     */
    public static synchronized NPFInject getInstance() {
        if (mInstance == null) {
            mInstance = new NPFInject();
        }
        return mInstance;
    }

    @Override
    public void inject(Activity activity) {
        LayoutInject layout = activity.getClass().getAnnotation(LayoutInject.class);
        if (layout != null) {
            // Set before injectObject so that the views it looks up exist.
            activity.setContentView(layout.value());
        }
        injectObject(activity, new ViewFindOperate(activity));
    }

    @Override
    public void inject(View view) {
        injectObject(view, new ViewFindOperate(view));
    }

    @Override
    public void inject(Object fragment, View view) {
        // Any object that has a view, not only a fragment, can be injected here.
        injectObject(fragment, new ViewFindOperate(view));
    }

    @Override
    public View inject(Fragment fragment, LayoutInflater inflater, ViewGroup container) {
        return inflateAndInject(fragment, inflater, container);
    }

    @Override
    public View inject(android.support.v4.app.Fragment fragment, LayoutInflater inflater, ViewGroup container) {
        return inflateAndInject(fragment, inflater, container);
    }

    /**
     * A fragment without @LayoutInject gets null, that is no view.
     */
    private View inflateAndInject(Object fragment, LayoutInflater inflater, ViewGroup container) {
        LayoutInject layout = fragment.getClass().getAnnotation(LayoutInject.class);
        if (layout == null) {
            return null;
        }
        // attachToRoot is false: the container only supplies layout parameters, and the view is
        // returned to be attached, as a fragment's onCreateView must do.
        View view = inflater.inflate(layout.value(), container, false);
        inject(fragment, view);
        return view;
    }

    private void injectObject(final Object handler, ViewFindOperate finder) {
        // Subclass first, then each superclass up to but not including Object, so annotated
        // members declared in base screens are wired too.
        for (Class<?> cls = handler.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null) continue;
                try {
                    field.setAccessible(true);
                    // The view found for the id and parentId is stored even when it is null; a
                    // lookup or type error is logged and the field keeps its value.
                    field.set(handler, finder.findViewById(viewInject.value(), viewInject.parentId()));
                } catch (Exception e) {
                    LogOperate.e(e.getMessage(), e);
                }
            }
            for (final Method method : cls.getDeclaredMethods()) {
                MethodInject methodInject = method.getAnnotation(MethodInject.class);
                if (methodInject == null) continue;
                method.setAccessible(true);
                // Each id in value is paired with the parentId at the same index, or 0 when
                // parentId is shorter; ids whose view is not found get no listener.
                for (int i = 0; i < methodInject.value().length; i++) {
                    int parentId = i < methodInject.parentId().length ? methodInject.parentId()[i] : 0;
                    View view = finder.findViewById(methodInject.value()[i], parentId);
                    if (view != null) {
                        setListener(handler, view, method, methodInject);
                    }
                }
            }
        }
    }

    /**
     * Calls the listener type's setter on the view (setOnClickListener for View.OnClickListener)
     * with a proxy that runs the annotated method, with the listener method's arguments when the
     * annotated method takes them.
     */
    private void setListener(final Object handler, View view, final Method method, MethodInject methodInject) {
        Class<?> type = methodInject.type();
        final String interMethodName = methodInject.interMethodName();
        // Without a methodName, the setter is named from the type, e.g. View.OnClickListener gives
        // setOnClickListener.
        String setter = methodInject.methodName().isEmpty() ? "set" + type.getSimpleName() : methodInject.methodName();
        Object listener = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, called, args) -> {
                    // equals, hashCode and toString on the proxy go to this NPFInject instead of
                    // the annotated method.
                    if (called.getDeclaringClass() == Object.class) {
                        return called.invoke(this, args);
                    }
                    // An empty interMethodName means every listener method runs the annotated one;
                    // otherwise only the named one does.
                    if (interMethodName.isEmpty() || interMethodName.equals(called.getName())) {
                        // A method with no parameters is called bare; otherwise it gets the
                        // listener's arguments, which must then match its parameters.
                        Object result = method.getParameterTypes().length == 0 ? method.invoke(handler) : method.invoke(handler, args);
                        // For a boolean listener method, anything but a returned true, including a
                        // void method's null, answers false.
                        return called.getReturnType() == boolean.class ? Boolean.TRUE.equals(result) : result;
                    }
                    // The other listener methods do nothing and answer false or null.
                    return called.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        try {
            // getMethod needs a public setter taking exactly the listener type; if there is none,
            // the error is logged and the view gets no listener.
            view.getClass().getMethod(setter, type).invoke(view, listener);
        } catch (Exception e) {
            LogOperate.e(e.getMessage(), e);
        }
    }
}
