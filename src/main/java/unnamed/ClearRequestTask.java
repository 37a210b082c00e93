/*
 * Walks a list of task nodes and settles each one still waiting in TaskQueue.pending. For each
 * such node it steps the node's sound down, winds the sound up once its counter reaches zero,
 * broadcasts the node's event and removes the node from the pending set. processRequests and
 * execute do the same work; only processRequests checks the maskSeed argument. A failure on any
 * node empties the whole pending set and ends the pass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class ClearRequestTask extends Task {

	static final int RETRY_LIMIT = 7;

	static final int BATCH_SIZE = 9;

	ArrayList requests;

	@Override
	public boolean processRequests(final int maskSeed) {
		try {
			if (this.requests.isEmpty()) {
				if (maskSeed <= 916292500) {
					throw new IllegalStateException();
				}
				return true;
			}

			final Iterator nodes = this.requests.iterator();

			while (nodes.hasNext()) {
				if (maskSeed <= 916292500) {
					throw new IllegalStateException();
				}

				final TaskNode node = (TaskNode) nodes.next();

				try {
					// Nodes no longer in the pending set are skipped. A null entry that is still
					// pending is only removed, with no sound or event work.
					if (TaskQueue.pending.contains(node)) {
						if (null == node) {
							if (maskSeed <= 916292500) {
								throw new IllegalStateException();
							}

							TaskQueue.pending.remove(node);
						} else {
							// Lowers volumeMax by one step while its product with the multiplier
							// is positive. When that product reaches zero, the sound is loaded
							// from its area, released and set to level 0, so a sound is wound up
							// exactly once.
							if (-739832509 * node.sound.volumeMax > 0) {
								if (maskSeed <= 916292500) {
									throw new IllegalStateException();
								}

								node.sound.volumeMax -= 1716709227;
							}

							if (0 == node.sound.volumeMax * -739832509) {
								node.sound.loadFromArea(1045924876);
								node.sound.release(-276799171);
								node.sound.setLevel(0, (byte) 11);
							}

							VarCondition.broadcastEvent(-1905748077 * node.eventType,
									-25074317 * node.eventValue, (short) 20288);
							TaskQueue.pending.remove(node);
						}
					}
				} catch (final Exception e) {
					ErrorWrapper.report(null, e, 778742523);
					this.reportError(e.getMessage(), -630239630);
					TaskQueue.pending.clear();
					return true;
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sl.al(" + ')');
		}
	}

	public ClearRequestTask(final Task parent, final ArrayList requests) {
		super(parent);
		this.name = "ClearRequestTask";
		this.requests = requests;
	}

	@Override
	public boolean execute() {
		if (this.requests.isEmpty()) {
			return true;
		}
		Iterator iterator = requests.iterator();

		while (iterator.hasNext()) {
			TaskNode node = (TaskNode) iterator.next();

			try {
				if (TaskQueue.pending.contains(node)) {
					if (node == null) {
						TaskQueue.pending.remove(node);
					} else {
						if (node.sound.volumeMax * -739832509 > 0) {
							node.sound.volumeMax -= 1716709227;
						}

						if (node.sound.volumeMax * -739832509 == 0) {
							node.sound.loadFromArea(1045924876);
							node.sound.release(-1442969121);
							node.sound.setLevel(0, (byte) 11);
						}

						VarCondition.broadcastEvent(-1905748077 * node.eventType,
								-25074317 * node.eventValue, (short) 27294);
						TaskQueue.pending.remove(node);
					}
				}
			} catch (Exception e) {
				ErrorWrapper.report(null, e, 670254547);
				this.reportError(e.getMessage(), -1585828490);
				TaskQueue.pending.clear();
				return true;
			}
		}

		return true;
	}
}
