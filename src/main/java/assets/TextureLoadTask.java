package assets;

import android.os.AsyncTask;

/**
 * Reads a texture off the main thread; onPostExecute receives the LoadedTexture and hands it to
 * onLoaded, which loads it.
 */
public class TextureLoadTask extends AsyncTask<TextureLoadTask.Request, Void, Object> {

    public static class Request {
        public final int width;
        public final int height;
        public final String path;

        public Request(int width, int height, String path) {
            this.width = width;
            this.height = height;
            this.path = path;
        }
    }

    @Override
    public Object doInBackground(Request... requests) {
        Request request = requests[0];
        return Assets.loadTexture(request.path, request.width, request.height);
    }

    public void onLoaded(LoadedTexture texture) {
        texture.texture.load();
    }
}
