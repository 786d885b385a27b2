package com.torletia.salehelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import android.support.v4.view.ViewPager;

import com.torletia.salehelper.activity.SplashActivity;
import com.torletia.salehelper.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches SplashActivity as the launcher does, lets the app run
 * until it settles, prints the screen in front and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        if (System.getProperty("amap.location") == null) {
            System.setProperty("amap.location", "广东省,广州市,天河区");
        }
        System.out.println("[host] server replacement on port " + AppHost.server().getPort());
        AppHost host = new AppHost();
        // The app's storage (prefs, database) lives on between runs, as on a device.
        File saved = new File("target/app-data");
        File data = RuntimeEnvironment.getApplication().getDataDir();
        copy(saved, data);
        host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Activity front = host.settle(3000, Long.getLong("start.seconds", 60L) * 1000);
        if (front instanceof WelcomeActivity) {
            // A new user pages through the intro and taps its button.
            ViewPager pager = (ViewPager) front.findViewById(R.id.dot_indicator_host);
            for (int i = 1; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i);
                host.settle(300, 2000);
            }
            System.out.println("[host] the user leaves the intro");
            front.findViewById(R.id.enter_btn).performClick();
            front = host.settle(3000, Long.getLong("start.seconds", 60L) * 1000);
        }
        View root = front.getWindow().getDecorView();
        System.out.println("[host] activity shown: " + front.getClass().getName());
        for (String t : AppHost.texts(root)) {
            System.out.println("  " + t);
        }
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File png = new File("target/screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("[host] screen saved to " + png.getAbsolutePath());
        copy(data, saved);
    }

    private static void copy(File from, File to) throws IOException {
        if (!from.isDirectory()) {
            return;
        }
        for (Path p : Files.walk(from.toPath()).toArray(Path[]::new)) {
            Path target = to.toPath().resolve(from.toPath().relativize(p).toString());
            if (Files.isDirectory(p)) {
                Files.createDirectories(target);
            } else {
                Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
