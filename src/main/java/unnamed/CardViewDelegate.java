/*
 * Declares the operations a card-drawing strategy performs on a ShadowHost: reading and changing
 * its background colour, corner radius, elevation and maximum elevation, reporting its minimum
 * width and height, and recomputing padding or state. initialize takes the starting colour, radius
 * and both elevations in one call, while initStatic takes no host at all.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardViewDelegate {

  ColorStateList getCardBackgroundColor(ShadowHost cardView);

  float getRadius(ShadowHost cardView);

  float getElevation(ShadowHost cardView);

  void initStatic();

  void initialize(ShadowHost cardView, Context context, ColorStateList backgroundColor,
      float radius, float elevation, float maxElevation);

  void setCardBackgroundColor(ShadowHost cardView, ColorStateList color);

  void setRadius(ShadowHost cardView, float radius);

  void setElevation(ShadowHost cardView, float elevation);

  void setMaxElevation(ShadowHost cardView, float maxElevation);

  float getMaxElevation(ShadowHost cardView);

  float getMinWidth(ShadowHost cardView);

  float getMinHeight(ShadowHost cardView);

  void updatePadding(ShadowHost cardView);

  void syncCardState(ShadowHost cardView);

  void refreshCard(ShadowHost cardView);
}
