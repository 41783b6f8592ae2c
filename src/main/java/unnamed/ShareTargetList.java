/*
 * Builds the ordered list of address targets for a share request. A lookup is skipped when
 * maxTargets is 0, when lookup is disabled or when ShareConfig.skipLookup is set. A skipped
 * lookup, a missing provider or a missing result leaves only the default target, built from the
 * request host and first port. Otherwise the provider's addresses, capped at maxTargets, are
 * combined with the primary address and the default target, in an order chosen by the result
 * label.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ShareTargetList {
    /**
     * Marker searched for in the lookup label: a null label, or one containing this text, puts the
     * primary and default targets ahead of the looked-up addresses.
     */
    public static String bottomHint = "bott";
    public String label;
    public IpAddressInfo primaryTarget;
    public List<IpAddressInfo> targets;

    public ShareTargetList(ShareRequest sendRequest) {
        this.targets = new ArrayList<>();
        if (sendRequest.maxTargets == 0 || !sendRequest.lookupEnabled) {
            this.targets.add(createDefaultTarget(sendRequest));
        } else if (ShareConfig.skipLookup) {
            this.targets.add(createDefaultTarget(sendRequest));
        } else {
            TargetProvider mDRegisterPresenter = TargetProviderHolder.getProvider();
            if (mDRegisterPresenter != null) {
                TargetLookup.Result ipAddressInfoFilterResult = mDRegisterPresenter
                        .resolve(sendRequest.host);
                if (ipAddressInfoFilterResult != null) {
                    this.primaryTarget = ipAddressInfoFilterResult.primary;
                    List<IpAddressInfo> streamISPNetworkAddressList = ipAddressInfoFilterResult.addresses;
                    this.label = ipAddressInfoFilterResult.label;
                    if (streamISPNetworkAddressList == null) {
                        streamISPNetworkAddressList = new ArrayList<>();
                    }
                    // Keeps only the first maxTargets addresses, e.g. five addresses with
                    // maxTargets 3 keep indices 0 to 2.
                    if (streamISPNetworkAddressList.size() > sendRequest.maxTargets) {
                        streamISPNetworkAddressList = streamISPNetworkAddressList.subList(0, sendRequest.maxTargets);
                    }
                    // The primary address is added only when no kept address matches it, so it is
                    // not listed twice.
                    boolean contain = containsTarget(streamISPNetworkAddressList, primaryTarget);
                    if (label == null || label.contains(bottomHint)) {
                        if (primaryTarget != null && !contain) {
                            this.targets.add(primaryTarget);
                        }

                        // In this branch the order is primary (if new), default, then addresses;
                        // the other branch puts addresses first, then primary (if new), then
                        // default.
                        this.targets.add(createDefaultTarget(sendRequest));
                        this.targets.addAll(streamISPNetworkAddressList);
                        return;
                    }
                    this.targets.addAll(streamISPNetworkAddressList);
                    if (primaryTarget != null && !contain) {
                        this.targets.add(primaryTarget);
                    }
                    this.targets.add(createDefaultTarget(sendRequest));
                    return;
                }
                this.targets.add(createDefaultTarget(sendRequest));
                return;
            }
            this.targets.add(createDefaultTarget(sendRequest));
        }
    }

    public static IpAddressInfo createDefaultTarget(ShareRequest sendRequest) {
        // Uses the first port when a port array is present; otherwise the port is -1.
        if (sendRequest.ports != null) {
            return new IpAddressInfo(sendRequest.host, sendRequest.ports[0]);
        }
        return new IpAddressInfo(sendRequest.host, -1);
    }

    /**
     * Returns true at the first entry whose matches accepts networkAddress, and false for an empty
     * list.
     */
    public static boolean containsTarget(List<IpAddressInfo> iSPNetworkAddressList, IpAddressInfo networkAddress) {
        for (IpAddressInfo address : iSPNetworkAddressList) {
            if (address.matches(networkAddress)) {
                return true;
            }
        }
        return false;
    }

}
