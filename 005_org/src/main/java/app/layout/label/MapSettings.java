/*
 * Assembles a Solver from a source, a label layout, a filter and a damper, and keeps two settings,
 * level and rate, that are pushed into whichever parts have the matching type. The constructor
 * adds the parts before calling setRate(1.0) and setLevel(20), so those setters find the parts in
 * place. When LabelLayout.modeFlag is non-zero, both setters only store the value and set the
 * damper factor.
 */
package app.layout.label;

import layout.Solver;

/**
 * <p>
 * {@link Solver} whose parts are configured by a level and a rate.
 * </p>
 *
 */
public class MapSettings extends Solver {
   int level, extra;
   double rate;
   int sizeHint;
   public MapSettings() {
      addPart(new Source());
      LabelLayout l1 = new LabelLayout();
      l1.setAllowOverlap(true);
      l1.setSpacing(4); 
      addPart(l1);
      addPart(new Filter2());
      addPart(new Damper());
      setRate(1.0);
      setLevel(20);
   }
   public int getLevel() {
      return level;
   }
   public void setLevel(int level) {
      // The flag is read before the store; a non-zero value skips every level-derived setting
      // below.
      int flag = LabelLayout.modeFlag;
      this.level = level;
      if (flag != 0) {
         if (thirdPart() instanceof Damper)
            ((Damper) thirdPart()).setFactor(0.125);
         return;
      }
      if (firstPart() instanceof LabelLayout)
         ((LabelLayout) firstPart()).setMargin(level);
      if (secondPart() instanceof Filter2) {
         Filter2 f = (Filter2) secondPart();
         // Filter margin is twice the level and spacing equals it, so level 20 gives margin 40 and
         // spacing 20.
         f.settings().setMargin(2*level);
         f.settings().setSpacing(level);
      }
      // Resizer limit is half the level capped at 20 with integer division: level 20 gives 10,
      // level 7 gives 3, level 50 gives 20.
      if (thirdPart() instanceof Resizer) 
         ((Resizer) thirdPart()).settings().setLimit(Math.min(20,level/2));
      if (thirdPart() instanceof Damper )
         ((Damper) thirdPart()).setFactor(0.125);
   }
   public double getRate() {
      return rate;
   }
   public void setRate(double rate) {
      int flag = LabelLayout.modeFlag;
      this.rate = rate;
      if (flag != 0) {
         if (thirdPart() instanceof Damper)
            ((Damper) thirdPart()).setFactor(0.125);
         return;
      }
      // Only the first scale argument follows the rate; the second stays 1.0.
      if (secondPart() instanceof Filter2) {
         ((Filter2)secondPart()).settings().setScale(rate, 1.0);
      }
      if (thirdPart() instanceof Damper )
         ((Damper) thirdPart()).setFactor(0.125);
   }
   public static boolean enabled = false;
}
