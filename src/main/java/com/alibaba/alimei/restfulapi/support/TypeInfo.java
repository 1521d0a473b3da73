/*
 * Works out a callback's result type for the parser. findCallbackType walks the class chain for a
 * directly declared RpcCallback<T>. getClassGenericType resolves T when a superclass left it as a
 * type variable, and getRawType turns the result into a Class. Any T that stays unresolved becomes
 * Object.
 */
package com.alibaba.alimei.restfulapi.support;

import com.alibaba.alimei.restfulapi.service.RpcCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * The result type T that a callback class declares through RpcCallback&lt;T&gt;, read by reflection so
 * that a parser knows what to turn the reply into.
 */
public class TypeInfo {

    private final Type mType;

    public TypeInfo(Type type) {
        this.mType = type;
    }

    /**
     * The class of T: for a parameterized T such as List&lt;Mail&gt;, its raw class; Object when the
     * callback class does not bind T.
     */
    @SuppressWarnings("unchecked")
    public <X> Class<X> getRawType() {
        if (mType instanceof Class) {
            return (Class<X>) mType;
        }
        // For List<Mail> this gives List.class; the element type is dropped.
        if (mType instanceof ParameterizedType) {
            return (Class<X>) ((ParameterizedType) mType).getRawType();
        }
        // Wildcards, generic arrays and type variables all map to Object.
        return (Class<X>) Object.class;
    }

    /**
     * Finds T in the interfaces of the class and of its superclasses; a T that a superclass takes
     * as its own type parameter is resolved against the subclass's type arguments.
     */
    public static TypeInfo getClassGenericType(Class<?> clazz) {
        Type found = findCallbackType(clazz);
        // Example: with class A<R> implements RpcCallback<R> and class B extends A<Mail>, found
        // starts as A's R. B's superclass A<Mail> maps R at index 0 to Mail, and the loop stops.
        for (Class<?> c = clazz; found instanceof TypeVariable && c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                // Takes the type parameters of the superclass's raw class, so that the index of T
                // lines up with the actual type arguments.
                TypeVariable<?>[] params = ((Class<?>) ((ParameterizedType) superType).getRawType()).getTypeParameters();
                for (int i = 0; i < params.length; i++) {
                    if (params[i].equals(found)) {
                        found = ((ParameterizedType) superType).getActualTypeArguments()[i];
                        break;
                    }
                }
            }
        }
        // A T that is still a type variable after the walk, as on a class that never binds it,
        // falls back to Object.
        return new TypeInfo(found instanceof TypeVariable ? Object.class : found);
    }

    private static Type findCallbackType(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                // Only interfaces that a class declares directly are checked. An interface that
                // itself extends RpcCallback is not matched, and the result is Object.
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == RpcCallback.class) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }
}
