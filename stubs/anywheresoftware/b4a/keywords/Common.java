// Stand-in for the B4A host's Common keywords: Null is the sender of events raised without one.
package anywheresoftware.b4a.keywords;

public class Common {
    public static final Object Null = new Object();
}
