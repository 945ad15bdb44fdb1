// Stand-in for the engine's scene base the wallpaper's scenes extend.
package config;

import entity.Scene;

public abstract class ConfigBase extends Scene {
}
