/*
 * Builds the main level screen for the level number stored under "LEVEL" in shared preferences,
 * with a default of 1. The layer calls the add methods, and each one places sprites on the same
 * MainLayer, using positions from px and py with keys built from the level number. addKiki and
 * addMouse do not add sprites at once: they schedule showKiki and showMouse on the layer by
 * method-signature strings, so those sprites appear a few seconds later. Touch input on the layer
 * is turned on only when kiki is shown, which happens after the last mouse has been scheduled to
 * appear.
 */
package com.ralbetec.babybus.drawing.business;

import com.ralbetec.babybus.base.Const;
import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.base.Textures;
import com.ralbetec.babybus.base.util.SharedPreUtil;
import com.ralbetec.babybus.drawing.LevelConst;
import com.ralbetec.babybus.drawing.layer.MainLayer;
import com.ralbetec.babybus.drawing.sprite.Btn;
import com.ralbetec.babybus.drawing.sprite.MainLayer_Cloud;
import com.ralbetec.babybus.drawing.sprite.MainLayer_Grass;
import com.ralbetec.babybus.drawing.sprite.MainLayer_Kiki;
import com.ralbetec.babybus.drawing.sprite.MainLayer_Mouse;
import com.wiyun.engine.utils.TargetSelector;

import java.util.List;

/**
 * @Description: 主界面Bo
 */
public class MainLayerBo extends SYBo {

    /**
     * Stays null until the scheduled showKiki call runs, about 6 seconds after addKiki, so code
     * that reads it earlier must allow for null.
     */
    public MainLayer_Kiki kiki;

    MainLayer layer;

    /**
     * The layerName set here goes to SYBo; the px, py and paction lookups in this class depend on
     * it.
     */
    public MainLayerBo(MainLayer layer) {
        layerName = "MainLayer";
        this.layer = layer;
    }

    /**
     * Adds three clouds for every level, including levels above 4, for which addGrass and addMouse
     * add nothing. The last two arguments are 30, 40 and 50, then a multiple of Const.BASE_WIDTH
     * computed with integer division; with a width of 960 these are -320, 480 and -640, and the
     * third is evaluated as (-960*2)/3.
     */
    public void addCloud() {
        int level = SharedPreUtil.getValueInt("LEVEL", 1);
        MainLayer_Cloud cloud1 = new MainLayer_Cloud(Textures.cloud1, px("cloud"
                + level + "_1"), py("cloud" + level + "_1"), 30, -Const.BASE_WIDTH / 3);
        layer.addChild(cloud1);
        MainLayer_Cloud cloud2 = new MainLayer_Cloud(Textures.cloud2, px("cloud"
                + level + "_2"), py("cloud" + level + "_2"), 40, Const.BASE_WIDTH / 2);
        layer.addChild(cloud2);
        MainLayer_Cloud cloud3 = new MainLayer_Cloud(Textures.cloud3, px("cloud"
                + level + "_3"), py("cloud" + level + "_3"), 50, -Const.BASE_WIDTH * 2
                / 3);
        layer.addChild(cloud3);
    }

    /**
     * Every level places grass, stair and house sprites. Grass always gets tag 5, stairs tag 10
     * and the house tag 15, while kiki later gets 30. The first MainLayer_Grass argument picks a
     * variant from 1 to 4 for each piece, and position keys follow the pattern "grass<level>_<n>".
     * Levels 1 and 2 have four grass pieces and three stairs, level 3 has six grass pieces and
     * level 4 has four stairs. A stored level outside 1 to 4 adds nothing here.
     */
    public void addGrass() {
        int level = SharedPreUtil.getValueInt("LEVEL", 1);
        if (level == 1) {
            MainLayer_Grass grass1 = new MainLayer_Grass(1, px("grass1_1"), py("grass1_1"));
            grass1.setTag(5);
            layer.addChild(grass1);
            MainLayer_Grass grass2 = new MainLayer_Grass(1, px("grass1_2"), py("grass1_2"));
            grass2.setTag(5);
            layer.addChild(grass2);
            MainLayer_Grass grass3 = new MainLayer_Grass(1, px("grass1_3"), py("grass1_3"));
            grass3.setTag(5);
            layer.addChild(grass3);
            MainLayer_Grass grass4 = new MainLayer_Grass(4, px("grass1_4"), py("grass1_4"));
            grass4.setTag(5);
            layer.addChild(grass4);
            SYSprite stair1 = new SYSprite(Textures.stair, px("stair1_1"), py("stair1_1"));
            // With anchor (0, 0), the stair position from px and py sets its bottom-left corner.
            stair1.setAnchor(0, 0);
            stair1.setTag(10);
            layer.addChild(stair1);
            SYSprite stair2 = new SYSprite(Textures.stair, px("stair1_2"), py("stair1_2"));
            stair2.setAnchor(0, 0);
            stair2.setTag(10);
            layer.addChild(stair2);
            SYSprite stair3 = new SYSprite(Textures.stair, px("stair1_3"), py("stair1_3"));
            stair3.setAnchor(0, 0);
            stair3.setTag(10);
            layer.addChild(stair3);
            SYSprite house = new SYSprite(Textures.house, px("house1"), py("house1"));
            // The house is anchored at the bottom centre, so "house<level>" sets the middle of its
            // base.
            house.setAnchor(0.5f, 0);
            house.setTag(15);
            layer.addChild(house);
        } else if (level == 2) {
            MainLayer_Grass grass1 = new MainLayer_Grass(1, px("grass2_1"), py("grass2_1"));
            grass1.setTag(5);
            layer.addChild(grass1);
            MainLayer_Grass grass2 = new MainLayer_Grass(2, px("grass2_2"), py("grass2_2"));
            grass2.setTag(5);
            layer.addChild(grass2);
            MainLayer_Grass grass3 = new MainLayer_Grass(1, px("grass2_3"), py("grass2_3"));
            grass3.setTag(5);
            layer.addChild(grass3);
            MainLayer_Grass grass4 = new MainLayer_Grass(4, px("grass2_4"), py("grass2_4"));
            grass4.setTag(5);
            layer.addChild(grass4);
            SYSprite stair1 = new SYSprite(Textures.stair, px("stair2_1"), py("stair2_1"));
            stair1.setAnchor(0, 0);
            stair1.setTag(10);
            layer.addChild(stair1);
            SYSprite stair2 = new SYSprite(Textures.stair, px("stair2_2"), py("stair2_2"));
            stair2.setAnchor(0, 0);
            stair2.setTag(10);
            layer.addChild(stair2);
            SYSprite stair3 = new SYSprite(Textures.stair, px("stair2_3"), py("stair2_3"));
            stair3.setAnchor(0, 0);
            stair3.setTag(10);
            layer.addChild(stair3);
            SYSprite house = new SYSprite(Textures.house, px("house2"), py("house2"));
            house.setAnchor(0.5f, 0);
            house.setTag(15);
            layer.addChild(house);
        } else if (level == 3) {
            MainLayer_Grass grass1 = new MainLayer_Grass(3, px("grass3_1"), py("grass3_1"));
            grass1.setTag(5);
            layer.addChild(grass1);
            MainLayer_Grass grass2 = new MainLayer_Grass(4, px("grass3_2"), py("grass3_2"));
            grass2.setTag(5);
            layer.addChild(grass2);
            MainLayer_Grass grass3 = new MainLayer_Grass(4, px("grass3_3"), py("grass3_3"));
            grass3.setTag(5);
            layer.addChild(grass3);
            MainLayer_Grass grass4 = new MainLayer_Grass(1, px("grass3_4"), py("grass3_4"));
            grass4.setTag(5);
            layer.addChild(grass4);
            MainLayer_Grass grass5 = new MainLayer_Grass(1, px("grass3_5"), py("grass3_5"));
            grass5.setTag(5);
            layer.addChild(grass5);
            MainLayer_Grass grass6 = new MainLayer_Grass(4, px("grass3_6"), py("grass3_6"));
            grass6.setTag(5);
            layer.addChild(grass6);
            SYSprite stair1 = new SYSprite(Textures.stair, px("stair3_1"), py("stair3_1"));
            stair1.setAnchor(0, 0);
            stair1.setTag(10);
            layer.addChild(stair1);
            SYSprite stair2 = new SYSprite(Textures.stair, px("stair3_2"), py("stair3_2"));
            stair2.setAnchor(0, 0);
            stair2.setTag(10);
            layer.addChild(stair2);
            SYSprite stair3 = new SYSprite(Textures.stair, px("stair3_3"), py("stair3_3"));
            stair3.setAnchor(0, 0);
            stair3.setTag(10);
            layer.addChild(stair3);
            SYSprite house = new SYSprite(Textures.house, px("house3"), py("house3"));
            house.setAnchor(0.5f, 0);
            house.setTag(15);
            layer.addChild(house);
        } else if (level == 4) {
            MainLayer_Grass grass1 = new MainLayer_Grass(1, px("grass4_1"), py("grass4_1"));
            grass1.setTag(5);
            layer.addChild(grass1);
            MainLayer_Grass grass2 = new MainLayer_Grass(3, px("grass4_2"), py("grass4_2"));
            grass2.setTag(5);
            layer.addChild(grass2);
            MainLayer_Grass grass3 = new MainLayer_Grass(1, px("grass4_3"), py("grass4_3"));
            grass3.setTag(5);
            layer.addChild(grass3);
            MainLayer_Grass grass4 = new MainLayer_Grass(2, px("grass4_4"), py("grass4_4"));
            grass4.setTag(5);
            layer.addChild(grass4);
            MainLayer_Grass grass5 = new MainLayer_Grass(4, px("grass4_5"), py("grass4_5"));
            grass5.setTag(5);
            layer.addChild(grass5);
            SYSprite stair1 = new SYSprite(Textures.stair, px("stair4_1"), py("stair4_1"));
            stair1.setAnchor(0, 0);
            stair1.setTag(10);
            layer.addChild(stair1);
            SYSprite stair2 = new SYSprite(Textures.stair, px("stair4_2"), py("stair4_2"));
            stair2.setAnchor(0, 0);
            stair2.setTag(10);
            layer.addChild(stair2);
            SYSprite stair3 = new SYSprite(Textures.stair, px("stair4_3"), py("stair4_3"));
            stair3.setAnchor(0, 0);
            stair3.setTag(10);
            layer.addChild(stair3);
            SYSprite stair4 = new SYSprite(Textures.stair, px("stair4_4"), py("stair4_4"));
            stair4.setAnchor(0, 0);
            stair4.setTag(10);
            layer.addChild(stair4);
            SYSprite house = new SYSprite(Textures.house, px("house4"), py("house4"));
            house.setAnchor(0.5f, 0);
            house.setTag(15);
            layer.addChild(house);
        }
    }

    /**
     * Schedules showKiki once, 6 seconds from now. The selector string must match showKiki's
     * signature exactly, and the leading 0f fills its dt parameter.
     */
    public void addKiki() {
        layer.scheduleOnce(new TargetSelector(this, "showKiki(float)",
                new Object[]{0f}), 6);
    }

    /**
     * Takes only the first value of the "kiki" / "moveto" list from paction as the third
     * MainLayer_Kiki argument. An empty list would make get(0) throw IndexOutOfBoundsException.
     */
    public void showKiki(float dt) {
        List<Float> list = paction("kiki", "moveto");
        kiki = new MainLayer_Kiki(px("kiki"), py("kiki"), list.get(0));
        kiki.setTag(30);
        layer.addChild(kiki);
        // Touch is turned on only here, after kiki is on the layer, so taps before then are not
        // handled by the layer.
        layer.setTouchEnabled(true);
    }

    /**
     * Schedules four showMouse calls, at 1, 3, 5 and 7 seconds, for the current level. Each Object
     * array must follow the order in the signature string (dt, x, y, type, flipx); the 0f fills
     * dt. The positions are read with px and py now, not when each call fires. For level 1, for
     * example, the third call fires at 5 seconds with the DRAWING_ITEM_CLOTHING type, flipx false,
     * and the "item1_3" position. Levels outside 1 to 4 schedule nothing.
     */
    public void addMouse() {
        int level = SharedPreUtil.getValueInt("LEVEL", 1);
        if (level == 1) {
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item1_1"), py("item1_1"),
                    LevelConst.DRAWING_ITEM_FORK, true}), 1);
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item1_2"), py("item1_2"),
                    LevelConst.DRAWING_ITEM_COMB, false}), 3);
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item1_3"), py("item1_3"),
                    LevelConst.DRAWING_ITEM_CLOTHING, false}), 5);
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item1_4"), py("item1_4"),
                    LevelConst.DRAWING_ITEM_HARP, true}), 7);
        } else if (level == 2) {
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item2_1"), py("item2_1"),
                    LevelConst.DRAWING_ITEM_SLIPPERS, true}), 1);
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item2_2"), py("item2_2"),
                    LevelConst.DRAWING_ITEM_TENNIS, false}), 3);
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item2_3"), py("item2_3"),
                    LevelConst.DRAWING_ITEM_BIKE, true}), 5);
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item2_4"), py("item2_4"),
                    LevelConst.DRAWING_ITEM_FAN, true}), 7);
        } else if (level == 3) {
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item3_1"), py("item3_1"),
                    LevelConst.DRAWING_ITEM_RING, true}), 1);
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item3_2"), py("item3_2"),
                    LevelConst.DRAWING_ITEM_TUNK, true}), 3);
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item3_3"), py("item3_3"),
                    LevelConst.DRAWING_ITEM_BALLOON, true}), 5);
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item3_4"), py("item3_4"),
                    LevelConst.DRAWING_ITEM_ALARM, false}), 7);
        } else if (level == 4) {
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item4_1"), py("item4_1"),
                    LevelConst.DRAWING_ITEM_COMPUTER, true}), 1);
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item4_2"), py("item4_2"),
                    LevelConst.DRAWING_ITEM_MIRROR, false}), 3);
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item4_3"), py("item4_3"),
                    LevelConst.DRAWING_ITEM_CHAIR, false}), 5);
            layer.scheduleOnce(new TargetSelector(this,
                    "showMouse(float,float,float,int,boolean)", new Object[]{
                    0f, px("item4_4"), py("item4_4"),
                    LevelConst.DRAWING_ITEM_PIANO, true}), 7);
        }
    }

    /**
     * dt comes in as the 0f from the scheduling array and is not used; the other arguments go
     * straight to the MainLayer_Mouse constructor.
     */
    public void showMouse(float dt, float x, float y, int type, boolean flipx) {
        MainLayer_Mouse mouse = new MainLayer_Mouse(type, x, y, flipx);
        layer.addChild(mouse);
    }

    /**
     * Adds the two buttons, of kinds 1 and 3, at the "back" and "sound" positions. Both get touch
     * priority 100, so they rank the same against each other for touches.
     */
    public void addBtn() {
        Btn btn = Btn.make(px("back"), py("back"), 1);
        btn.setTouchPriority(100);
        layer.addChild(btn);
        Btn sound = Btn.make(px("sound"), py("sound"), 3);
        sound.setTouchPriority(100);
        layer.addChild(sound);
    }
}
