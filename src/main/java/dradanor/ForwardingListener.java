/*
 * Implements PositionListener for a SectionHost. Selection and deselection go to
 * PositionListenerDefaults, and position changes go to SectionHost.dispatchPositionChanged with
 * the held host.
 */
package dradanor;

public final class ForwardingListener implements PositionListener
{
    public final SectionHost host;

    public ForwardingListener(SectionHost host)
    {
        this.host = host;
    }

    @Override
    public void onSelected(int i)
    {
        PositionListenerDefaults.onSelected(this, i);
    }

    @Override
    public void onDeselected(int i)
    {
        PositionListenerDefaults.onDeselected(this, i);
    }

    @Override
    public final void onPositionChanged(int i, int j)
    {
        SectionHost.dispatchPositionChanged(host, i, j);
    }
}
