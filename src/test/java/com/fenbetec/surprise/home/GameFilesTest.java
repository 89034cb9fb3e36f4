/*
 * Checks that the game server serves every picture and page the game lists point to. The test
 * starts GameServer, reads the games array from the home and tournament data sets, and puts the
 * server's base address in place of {base} in each image and url. Each file is downloaded through
 * fetch, which requires a 200 reply before reading the body.
 */
package com.fenbetec.surprise.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenbetec.surprise.AppTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import gameserver.GameServer;
import gameserver.Store;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class GameFilesTest extends AppTestBase {

    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Fails the test on any status other than 200, with the URL as the message, before the
        // body is read.
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** Each picture and game page that the game lists name: pictures decode, pages call the app's bridge. */
    @Test
    public void serverServesEachPictureAndPageItsDataNames() throws Exception {
        String base = GameServer.start();
        for (String data : new String[] {"home", "tournament"}) {
            for (JsonElement element : Store.data(data).getAsJsonArray("games")) {
                JsonObject game = element.getAsJsonObject();
                String image = game.get("image").getAsString().replace("{base}", base);
                // ImageIO.read returns null when no installed reader recognises the bytes, so the
                // non-null check proves the picture decodes.
                assertNotNull(image, ImageIO.read(new ByteArrayInputStream(fetch(image))));
                String url = game.get("url").getAsString().replace("{base}", base);
                // Games with an empty url get only the picture check.
                if (!url.isEmpty()) {
                    assertTrue(url, new String(fetch(url), StandardCharsets.UTF_8).contains("Android.showToast("));
                }
            }
        }
    }
}
