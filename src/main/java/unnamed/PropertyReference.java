/*
 * Defines equality, hashing and text for property references through inherited accessors. Two
 * references are equal when h, g and j match and f matches by pw2.a; against any other vx2,
 * equality is decided by that object's equals with d(). The hash uses h, g and j, which equal
 * references share.
 */
package unnamed;

public abstract class PropertyReference
        extends jw2
        implements vx2
{
    @Override
    public boolean equals(Object other)
    {
        if (other == this) {
            return true;
        }
        if ((other instanceof PropertyReference))
        {
            PropertyReference reference = (PropertyReference)other;
            return h().equals(reference.h()) && g().equals(reference.g()) && j().equals(reference.j()) && pw2.a(f(), reference.f());
        }
        if ((other instanceof vx2)) {
            // Comparison is handed to the other object with d() as its argument, rather than
            // comparing this object directly.
            return other.equals(d());
        }
        return false;
    }

    public vx2 getReflected()
    {
        return (vx2)super.i();
    }

    @Override
    public int hashCode()
    {
        // The usual 31-multiplier combination, ((h*31)+g)*31+j; f is left out, which still gives
        // equal objects equal hashes.
        return (h().hashCode() * 31 + g().hashCode()) * 31 + j().hashCode();
    }

    @Override
    public String toString()
    {
        px2 callable = d();
        // When d() returns another object, its text is used; only self-reference falls back to the
        // fixed message.
        if (callable != this) {
            return callable.toString();
        }
        return "property " + g() + " (Kotlin reflection is not available)";
    }
}
