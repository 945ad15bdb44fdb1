// Stand-in for the engine's vertex buffer manager that sprites are built with; nothing here draws.
package androidx.appcompat.widget;

public class w_2 {
}
