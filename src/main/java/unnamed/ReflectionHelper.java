/*
 * Chooses a ReflectionProvider once at class load. It prefers
 * kotlin.reflect.jvm.internal.ReflectionFactoryImpl when that class loads, instantiates and casts,
 * and otherwise uses a plain ReflectionProvider. The static methods delegate to the chosen
 * provider.
 */
package unnamed;

public class ReflectionHelper {
    public static final ReflectionProvider factory;
    public static final KotlinClass[] emptyKClasses;

    static {
        ReflectionProvider impl = null;
        try {
            impl = (ReflectionProvider) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // full reflection is not available; the default provider is used instead
        }
        factory = impl == null ? new ReflectionProvider() : impl;
        emptyKClasses = new KotlinClass[0];
    }

    public static KotlinClass createKotlinClass(Class jClass) {
        return factory.createKotlinClass(jClass);
    }

    /**
     * Registers and returns the same object, so the call can wrap a reference inline.
     */
    public static KotlinFunction markFunction(FunctionRef function) {
        factory.registerFunction(function);
        return function;
    }

    public static String renderType(LambdaBase type) {
        return factory.renderLambda(type);
    }
}
