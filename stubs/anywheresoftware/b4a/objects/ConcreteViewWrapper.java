// Stand-in for the BASIC-for-Android runtime's ConcreteViewWrapper (any view), written for this project from its callers.
package anywheresoftware.b4a.objects;

public class ConcreteViewWrapper extends ViewWrapper<android.view.View> {
}
