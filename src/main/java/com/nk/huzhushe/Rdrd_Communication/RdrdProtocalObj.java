/*
 * Base class that gives subclasses XML round-tripping through XStream, naming the root element
 * after the runtime class's simple name.
 */
package com.nk.huzhushe.Rdrd_Communication;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

/**
 * 关于protocol的父类
 */
public class RdrdProtocalObj
{
    /**
     * 将xml字符串转换为对象msg
     */
    public Object fromXML(String xml)
    {
        XStream xStream = new XStream();
        // Deny every type first, then allow only null, primitives, the runtime class and String,
        // so XML naming any other class fails to load.
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypes(new Class[]{this.getClass(), String.class});
        // Same alias as toXML uses, so its output parses back to this class.
        xStream.alias(this.getClass().getSimpleName(), this.getClass());
        return xStream.fromXML(xml);
    }

    /**
     * 将对象转换为xml字符串
     */
    public String toXML()
    {
        XStream xStream = new XStream();
        xStream.alias(this.getClass().getSimpleName(), this.getClass());
        return xStream.toXML(this);
    }
}
