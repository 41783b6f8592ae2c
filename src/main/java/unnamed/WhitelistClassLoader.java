/*
 * Class loader that first answers from a fixed map of 56 classes that are already loaded, and
 * otherwise uses normal parent delegation. The default parent is the thread's context loader if it
 * can load jq, and otherwise jq's own loader. Bytes defined through this loader all get the
 * protection domain of this loader class, which is read once when the class initializes.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.ProtectionDomain;
import java.util.HashMap;
import java.util.Map;

public class WhitelistClassLoader extends ClassLoader
{
    public static Map<String, Class<?>> loadedClasses;
    public static ProtectionDomain protectionDomain;
    
    static {
        // Read inside a privileged block so the call is made with this class's own permissions
        // rather than the caller's.
        WhitelistClassLoader.protectionDomain = AccessController.<ProtectionDomain>doPrivileged((PrivilegedAction<ProtectionDomain>)new PrivilegedAction() {
            public Object run() {
                return WhitelistClassLoader.class.getProtectionDomain();
            }
        });
        WhitelistClassLoader.loadedClasses = new HashMap<String, Class<?>>();
        final Class<?>[] array = new Class[56];
        array[0] = jq.class;
        array[1] = nq.class;
        array[2] = kq.class;
        array[3] = pq.class;
        array[4] = lq.class;
        array[5] = mq.class;
        array[6] = qq.class;
        array[7] = rq.class;
        array[8] = sq.class;
        array[9] = uq.class;
        array[10] = wq.class;
        array[11] = mv.class;
        array[12] = vv.class;
        array[13] = ov.class;
        array[14] = pv.class;
        array[15] = rv.class;
        array[16] = qv.class;
        array[17] = su.class;
        array[18] = iu.class;
        array[19] = bv.class;
        array[20] = yu.class;
        array[21] = hu.class;
        array[22] = cv.class;
        array[23] = av.class;
        array[24] = lu.class;
        array[25] = ku.class;
        array[26] = ut.class;
        array[27] = bt.class;
        array[28] = jt.class;
        array[29] = qu.class;
        array[30] = uu.class;
        array[31] = vu.class;
        array[32] = gv.class;
        array[33] = dv.class;
        array[34] = tt.class;
        array[35] = xu.class;
        array[36] = zu.class;
        array[37] = ks.class;
        array[38] = ur.class;
        array[39] = mr.class;
        array[40] = or.class;
        array[41] = pr.class;
        array[42] = tr.class;
        array[43] = sr.class;
        array[44] = vr.class;
        array[45] = nr.class;
        array[46] = rr.class;
        array[47] = qr.class;
        array[48] = zr.class;
        array[49] = ps.class;
        array[50] = fs.class;
        array[51] = es.class;
        array[52] = gs.class;
        array[53] = it.class;
        array[54] = hs.class;
        array[55] = bs.class;
        // Keys come from getName(), so loadClass matches binary names; two classes with the same
        // name would leave only the later entry.
        for (final Class<?> whitelistClass : array) {
            WhitelistClassLoader.loadedClasses.put(whitelistClass.getName(), whitelistClass);
        }
    }
    
    public WhitelistClassLoader() {
        // The parent is picked at construction time, using the constructing thread's context
        // loader.
        super(getParentLoader());
    }
    
    public WhitelistClassLoader(final ClassLoader parent) {
        super(parent);
    }
    
    public static ClassLoader getParentLoader() {
        final ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        if (contextClassLoader != null) {
            try {
                // Probing by name confirms the context loader can see jq; if it cannot, control
                // reaches the fallback below.
                contextClassLoader.loadClass(jq.class.getName());
                return contextClassLoader;
            }
            catch (ClassNotFoundException ex) {}
        }
        return jq.class.getClassLoader();
    }
    
    public Class<?> defineClassFromBytes(final String name, final byte[] array, final int offset, final int length) {
        // Defined under the shared domain captured in the static block, not under a domain built
        // from the caller.
        return super.defineClass(name, array, offset, length, WhitelistClassLoader.protectionDomain);
    }
    
    // True when the class was loaded by a loader outside this loader's parent chain.
    public boolean isExternalClass(final Class<?> clazz) {
        final ClassLoader classLoader = clazz.getClassLoader();
        if (classLoader == null) {
            // A null loader means the bootstrap loader, which is treated as not external.
            return false;
        }
        for (ClassLoader loader = this; loader != null; loader = loader.getParent()) {
            if (loader == classLoader) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public Class<?> loadClass(final String name, final boolean resolve) throws ClassNotFoundException {
        // Whitelisted names are returned from the map without consulting the parent, and resolve
        // is ignored for them. All other names go through findLoadedClass, the parent chain and
        // then findClass.
        final Class<?> clazz = WhitelistClassLoader.loadedClasses.get(name);
        if (clazz != null) {
            return clazz;
        }
        return super.loadClass(name, resolve);
    }
}
