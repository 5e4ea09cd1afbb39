/*
 * Groups map items that lie close together at a given zoom. Each item is wrapped in Item,
 * projected onto the unit square with spherical Mercator, and kept both in an insertion-ordered
 * set and in a quadtree; every change and query synchronizes on the quadtree to keep the two in
 * step. getClusters walks the candidates in order and, for each one not yet visited, searches a
 * square of clusterSize pixels around it. A candidate with no neighbour is returned as its own
 * cluster; otherwise a StaticCluster centred on the candidate collects the items found, and an
 * item already placed moves only if this candidate is at least as close.
 */
package cluster;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.projection.SphericalMercatorProjection;
import com.google.maps.android.quadtree.PointQuadTree;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class GridClusterAlgorithm extends LockedClusterAlgorithm {
    /**
     * A world width of 1 puts every projected point inside the unit square covered by the
     * quadtree.
     */
    private static final SphericalMercatorProjection projection = new SphericalMercatorProjection(1.0D);
    private int clusterSize = 100;
    /**
     * Set equality follows Item.equals, so a second wrapper for the same ClusterItem is rejected.
     */
    private final Collection<Item> items = new LinkedHashSet();
    private final PointQuadTree quadTree;

    public GridClusterAlgorithm() {
        super();
        this.quadTree = new PointQuadTree(0.0D, 1.0D, 0.0D, 1.0D);
    }

    /**
     * Returns a square of side width centred on the point, given to Bounds as minX, maxX, minY,
     * maxY.
     */
    private Bounds boundsAround(Point point, double width) {
        double halfWidth = width / 2.0D;
        return new Bounds(point.x - halfWidth, point.x + halfWidth, point.y - halfWidth, point.y + halfWidth);
    }

    /**
     * Squared distance suffices because values are only compared with each other, which avoids a
     * square root.
     */
    private double squaredDistance(Point p1, Point p2) {
        return (p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y);
    }

    @Override
    public boolean addAll(Collection items) {
        boolean modified = false;
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            ClusterItem currentItem = (ClusterItem)iterator.next();
            // Each item goes through addItem, so duplicates are skipped; the result is true if at
            // least one item was new.
            if (this.addItem(currentItem)) {
                modified = true;
            }
        }

        return modified;
    }

    @Override
    public void clear() {
        synchronized(this.quadTree) {
            this.items.clear();
            this.quadTree.clear();
        }
    }

    @Override
    public boolean addItem(ClusterItem item) {
        Item newItem = new Item(item);
        synchronized(this.quadTree) {
            boolean isAdded = this.items.add(newItem);
            // The quadtree gets the item only when the set accepted it, so neither holds an entry
            // the other lacks.
            if (isAdded) {
                this.quadTree.add(newItem);
            }

            return isAdded;
        }
    }

    @Override
    public Set getClusters(float zoom) {
        int discreteZoom = (int)zoom;
        // Converts clusterSize pixels into unit-square width: the world is 256 times 2^zoom pixels
        // wide, so at zoom 10 the span is 100 / 1024 / 256, about 0.00038.
        double zoomSpecificSpan = (double)this.clusterSize / Math.pow(2.0D, (double)discreteZoom) / 256.0D;
        Set<Item> visitedCandidates = new HashSet();
        Set<Cluster> results = new HashSet();
        Map<Item, Double> distanceToCluster = new HashMap();
        Map<Item, StaticCluster> itemToCluster = new HashMap();
        synchronized(this.quadTree) {
            Collection candidates = this.getCandidates(this.quadTree, zoom);
            Iterator candidateIterator = candidates.iterator();

            while(candidateIterator.hasNext()) {
                Item candidate = (Item)candidateIterator.next();
                if (!visitedCandidates.contains(candidate)) {
                    Bounds searchBounds = this.boundsAround(candidate.getPoint(), zoomSpecificSpan);
                    Collection clusterItems;
                    // The search always finds the candidate itself, so a size of 1 means no other
                    // item lies inside the square.
                    if (1 == (clusterItems = this.quadTree.search(searchBounds)).size()) {
                        results.add(candidate);
                        visitedCandidates.add(candidate);
                        // A distance of 0 pins the lone item, so a later cluster can take it only
                        // if that cluster's candidate sits at the same point.
                        distanceToCluster.put(candidate, 0.0D);
                    } else {
                        // The cluster is centred on the candidate's position, not on the mean of
                        // its members.
                        StaticCluster cluster = new StaticCluster(candidate.item.getPosition());
                        results.add(cluster);
                        Iterator clusterItemIterator = clusterItems.iterator();

                        while(clusterItemIterator.hasNext()) {
                            Item clusterItem = (Item)clusterItemIterator.next();
                            Double existingDistance = (Double)distanceToCluster.get(clusterItem);
                            double distance = this.squaredDistance(clusterItem.getPoint(), candidate.getPoint());
                            if (existingDistance != null) {
                                // The item stays with the nearer cluster it already belongs to
                                if (existingDistance < distance) {
                                    continue;
                                }

                                ((StaticCluster)itemToCluster.get(clusterItem)).removeItem(clusterItem.item);
                            }

                            // Equal distances do not trigger the continue above, so a tie moves
                            // the item to the newer cluster.
                            distanceToCluster.put(clusterItem, distance);
                            cluster.addItem(clusterItem.item);
                            itemToCluster.put(clusterItem, cluster);
                        }

                        // Every item found, including those that stayed with a nearer cluster, is
                        // marked visited, so none becomes a later candidate.
                        visitedCandidates.addAll(clusterItems);
                    }
                }
            }

            return results;
        }
    }

    @Override
    public int getClusterSize() {
        return this.clusterSize;
    }

    /**
     * Hook for choosing which items seed clusters; here it returns every stored item regardless of
     * quadtree or zoom.
     */
    protected Collection getCandidates(PointQuadTree quadTree, float zoom) {
        return this.items;
    }

    /**
     * Wraps one ClusterItem so it can sit in the quadtree as a point and be returned directly as a
     * cluster of size one.
     */
    protected static class Item implements PointQuadTree.Item, Cluster {
        private final ClusterItem item;
        private final LatLng position;
        private final Point point;
        private Set<ClusterItem> clusterItems;

        private Item(ClusterItem item) {
            this.item = item;
            this.position = item.getPosition();
            // The projected point is computed once, when the item is wrapped.
            this.point = GridClusterAlgorithm.projection.toPoint(this.position);
            // An immutable one-element set holding the wrapped item.
            this.clusterItems = Collections.singleton(this.item);
        }

        @Override
        public int getSize() {
            return 1;
        }

        @Override
        public Point getPoint() {
            return this.point;
        }

        @Override
        public Set<ClusterItem> getItems() {
            return this.clusterItems;
        }

        @Override
        public boolean equals(Object other) {
            // Equality and hashCode both go only through the wrapped item, so set and map lookups
            // treat two wrappers of the same item as one.
            return other instanceof Item && ((Item)other).item.equals(this.item);
        }

        @Override
        public LatLng getPosition() {
            return this.position;
        }

        @Override
        public int hashCode() {
            return this.item.hashCode();
        }
    }
}
