// Stand-in for the engine's vertex buffer manager that sprites are built with; nothing here draws.
package render;

public class VertexBufferManager {
}
