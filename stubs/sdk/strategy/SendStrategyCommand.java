// Stand-in for the evdedex messaging SDK's command that hands a message request to a send strategy (no registry serves the SDK).
package strategy;

import app.request.SendMessageRequest;
import com.evdedex.infra.Command;

public class SendStrategyCommand implements Command {
    private final SendStrategy strategy;
    private final SendMessageRequest request;

    public SendStrategyCommand(SendStrategy strategy, SendMessageRequest request) {
        this.strategy = strategy;
        this.request = request;
    }

    @Override
    public void execute() {
        strategy.send(request);
    }
}
