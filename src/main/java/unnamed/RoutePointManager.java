/*
 * Keeps at most one route point per Direction and decides which direction the next chosen point
 * fills. onPointSelected and changePointType update the points' directions and enabled flags. Each
 * change ends by posting an empty message to every registered Handler so views can refresh. One
 * lazily created instance is shared through getInstance.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.os.Handler;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RoutePointManager {

    private static RoutePointManager instance;

    private List<Handler> listeners = new LinkedList<Handler>();

    /**
     * Keyed by direction, so a new point for a taken direction replaces the old one.
     */
    private Map<Direction, RouteGroup> pointsByType;

    /**
     * Direction given to the next selected point, and the only direction whose points are enabled.
     */
    private Direction autofocusType;

    private final Logger logger = LoggerFactory.getLogger(RoutePointManager.class);

    private RoutePointManager() {
        autofocusType = Direction.FROM;
        reset();
    }

    public static RoutePointManager getInstance() {
        if (instance == null) {
            instance = new RoutePointManager();
        }
        return instance;
    }

    /**
     * Trace from empty with focus FROM: point A becomes FROM and enabled, and focus moves to TO
     * because no TO point exists; point B then becomes TO, A is disabled, and focus stays TO since
     * a FROM point exists, so a third selection replaces B.
     */
    public void onPointSelected(RouteGroup selected) {
        selected.setDirection(autofocusType);
        this.pointsByType.put(selected.getDirection(), selected);
        setAutofocusFromPoint(selected);
        logger.info("New point selected. Assigned type: " + selected.getDirection());
        updateAutofocus();
        notifyListeners();
    }

    public void updateAutofocus() {
        // Focus moves only toward an empty direction; with both filled it stays.
        if (autofocusType == Direction.FROM && instance.getPointOfType(Direction.TO) == null) {
            logger.info("Autofocus changed to: TO");
            autofocusType = Direction.TO;
        } else if (autofocusType == Direction.TO && instance.getPointOfType(Direction.FROM) == null) {
            logger.info("Autofocus changed to: FROM");
            autofocusType = Direction.FROM;
        }
    }

    /**
     * Swaps directions: with A as FROM and B as TO, moving A to TO makes B FROM; if no point held
     * the new direction, the old key is removed.
     */
    public void changePointType(RouteGroup point, Direction newType) {
        if (point.getDirection() == newType) return;
        Direction oldType = point.getDirection();
        RouteGroup existing = getPointOfType(newType);
        if (existing != null) {
            existing.setDirection(oldType);
            this.pointsByType.put(oldType, existing);
        } else {
            this.pointsByType.remove(oldType);
        }
        point.setDirection(newType);
        this.pointsByType.put(newType, point);
        notifyListeners();
    }

    /**
     * Scans the values and tests each point's own direction rather than looking up the key.
     */
    public RouteGroup getPointOfType(Direction type) {
        for (RouteGroup point: this.pointsByType.values()) {
            if (point.getDirection() == type) {
                return point;
            }
        }
        return null;
    }

    public void setAutofocusType(Direction type) {
        this.autofocusType = type;
        for (RouteGroup point: this.pointsByType.values()) {
            // Enables only points whose direction equals the focus.
            point.setEnabled(Boolean.valueOf(point.getDirection() == type));
        }
        notifyListeners();
    }

    public void setAutofocusFromPoint(RouteGroup point) {
        setAutofocusType(point.getDirection());
    }

    public RouteGroup[] getPoints() {
        return pointsByType.values().toArray(new RouteGroup[0]);
    }

    /**
     * Also called from the constructor, when no listeners are registered yet.
     */
    public void reset() {
        autofocusType = Direction.FROM;
        pointsByType = new HashMap<Direction, RouteGroup>();
        notifyListeners();
    }

    public void addListener(Handler listener) {
        listeners.add(listener);
    }

    public void removeListener(Handler listener) {
        listeners.remove(listener);
    }

    public Direction getAutofocusType() {
        return autofocusType;
    }

    private void notifyListeners() {
        for (Handler h: this.listeners) {
            // Sends only a signal with what 0 and no data.
            h.sendEmptyMessage(0);
        }
    }


}
