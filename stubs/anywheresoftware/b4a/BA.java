// Stand-in for the B4A host's BA: hands each raised event to the host that created it.
package anywheresoftware.b4a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class BA {
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface Author { String value(); }

    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface ShortName { String value(); }

    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
    public @interface ActivityObject { }

    public interface Host {
        void onEvent(Object sender, String event);
    }

    private final Host host;

    public BA(Host host) {
        this.host = host;
    }

    /**
     * Unlike B4A's raiseEvent, this passes no event arguments and returns no result.
     */
    public void raiseEvent(Object sender, String event) {
        host.onEvent(sender, event);
    }
}
