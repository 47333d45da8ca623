/*
 * Runs under Robolectric with NATIVE graphics so that drawing the decor view into a bitmap yields
 * real pixels. The backend is started through TestSupport first, so its addresses are set before
 * app code reads them. setup then drives LoginActivity through create, start and resume.
 */
package com.WellaRel.YuTang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.WellaRel.YuTang.ui.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.Server;

/**
 * README 的启动命令：起后端替身，像系统一样从 App 和 LoginActivity 启动应用，把屏幕存成 target/screen.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Server server = TestSupport.server();
        System.out.println("backend: http://127.0.0.1:" + server.getHttpPort() + "/  socket: " + server.getSocketPort());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A condition that is already true still idles the main looper once, so posted work runs
        // before the screen is drawn.
        TestSupport.waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/screen.png");
    }
}
