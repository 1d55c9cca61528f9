package com.calvefen.whatyoulost;

import com.calvefen.whatyoulost.userInterFace.activitys.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {
    @Test
    public void home() throws Exception {
        createUser("Mira", "mira@example.com", "9000000001", "Mira1234");
        HomeActivity home = logIn("mira@example.com", "Mira1234");
        waitFor("banners", () -> texts(home).contains("Buy"));
        System.out.println("TEXTS\n" + texts(home));
    }
}
