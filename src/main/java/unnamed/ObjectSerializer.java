/*
 * Extends the fastjson serializer contract with a writeTo method that also receives a BeanContext.
 */
package unnamed;

import com.alibaba.fastjson.serializer.BeanContext;
import com.alibaba.fastjson.serializer.JSONSerializer;

public abstract interface ObjectSerializer
        extends com.alibaba.fastjson.serializer.ObjectSerializer
{
    public abstract void writeTo(JSONSerializer serializer, Object object, BeanContext context);
}
