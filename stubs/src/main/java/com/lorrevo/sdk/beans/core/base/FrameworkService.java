/* Stand-in for the maker's SDK: only the members that this project calls. */
package com.lorrevo.sdk.beans.core.base;

import com.lorrevo.sdk.beans.core.vo.BaseInfo;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers that the service implementations inherit: copying beans and recording list sizes.
 */
public interface FrameworkService {

    /**
     * Copies every readable property of source onto the writable property of target with the same
     * name and a compatible type, nulls included, and returns target.
     */
    default Object beanCopy(Object source, Object target) {
        if (source == null || target == null) {
            return target;
        }
        try {
            for (PropertyDescriptor from : Introspector.getBeanInfo(source.getClass()).getPropertyDescriptors()) {
                Method read = from.getReadMethod();
                if (read == null || "class".equals(from.getName())) {
                    continue;
                }
                for (PropertyDescriptor to : Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors()) {
                    Method write = to.getWriteMethod();
                    if (write != null && to.getName().equals(from.getName())
                            && write.getParameterTypes()[0].isAssignableFrom(read.getReturnType())) {
                        write.invoke(target, read.invoke(source));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("bean copy failed: " + e.getMessage(), e);
        }
        return target;
    }

    /**
     * Copies each source into a new instance of type, keeping the order.
     */
    default <T> List<T> beansCopy(List<?> sources, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (sources == null) {
            return result;
        }
        try {
            for (Object source : sources) {
                result.add(type.cast(beanCopy(source, type.newInstance())));
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("bean copy failed: " + e.getMessage(), e);
        }
        return result;
    }

    /**
     * Records the number of rows found on the query object.
     */
    default void pageSet(List<?> rows, Object query) {
        if (query instanceof BaseInfo) {
            ((BaseInfo) query).setTotal(rows == null ? 0 : rows.size());
        }
    }
}
