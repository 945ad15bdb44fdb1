// Stand-in for the engine's texture manager: keeps the set of textures currently loaded.
package graphics;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TextureManager {
    public final Set<Texture> loaded = Collections.synchronizedSet(new HashSet<Texture>());
}
