/*
 * Checks SoundPoolManager's load callback and its teardown, using sounds that record their stop
 * and destroy calls.
 */
package sound;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sound.exception.SoundLoadException;
import sound.exception.SoundReleasedException;

@RunWith(RobolectricTestRunner.class)
public class SoundPoolManagerTest {

    final List<String> calls = new ArrayList<>();

    PlayableSound sound(String name) {
        return new PlayableSound() {
            @Override public void stop() { super.stop(); calls.add("stop " + name); }
            @Override public void destroy() { super.destroy(); calls.add("destroy " + name); }
        };
    }

    @Test
    public void checksLoadedIds() {
        SoundPoolManager manager = new SoundPoolManager(2);
        manager.sounds.put(3, new PlayableSound());
        // A known id loads quietly, and an unknown id with a nonzero status passes too; an unknown
        // id with status 0 throws.
        manager.onLoadComplete(manager.soundPool, 3, 0);
        manager.onLoadComplete(manager.soundPool, 4, 1);
        assertEquals("Unexpected soundID: '4'.", assertThrows(SoundLoadException.class,
                () -> manager.onLoadComplete(manager.soundPool, 4, 0)).getMessage());
    }

    @Test
    public void destroyAllStopsThenReleasesEachSoundLastFirst() {
        SoundPoolManager manager = new SoundPoolManager(2);
        PlayableSound a = sound("a"), b = sound("b");
        manager.items.add(a);
        manager.items.add(b);
        // destroyAll works from the last item back, stopping each sound before destroying it. A
        // released sound then rejects any further stop or destroy.
        manager.destroyAll();
        assertEquals(List.of("stop b", "destroy b", "stop a", "destroy a"), calls);
        assertTrue(a.released && b.released);
        assertThrows(SoundReleasedException.class, a::stop);
        assertThrows(SoundReleasedException.class, b::destroy);
    }
}
