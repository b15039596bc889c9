package com.fenlerel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenlerel.activity.HomeActivity;
import com.fenlerel.support.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The program's start: a returning user (signed in before, so the session is kept) opens the app;
 * the launcher activity runs through the app's own Application class and goes on by itself to the
 * home screen; prints the texts on screen and writes target/home.png.
 * Run alone: mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsOnTheHomeScreen() throws Exception {
        Host.start();
        Host.signIn("5321112233");
        HomeActivity home = Host.launchHome();
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = Host.texts(home);
        System.out.println("On screen: " + texts);
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertTrue(texts.size() > 0);
    }
}
