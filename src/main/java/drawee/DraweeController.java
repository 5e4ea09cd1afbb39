/*
 * Connects a controller state to a pipeline host and passes status changes and events on to
 * subscribers. setVisible(true) builds the producer listener, bitmap producer and processor chain
 * once, then registers them with the host; setVisible(false) removes them from the host. While
 * visible and with at least one subscriber, each callback takes one state snapshot and hands it to
 * every subscriber in turn. release clears subscribers, detaches from the host and resets the
 * state.
 */
package drawee;

import processing.ProcessorChain;
import processing.Processor;

import pipeline.PipelineHost;

import producers.BitmapProducer;
import producers.ProducerListener;

import android.graphics.Rect;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import controller.Controller;
import controller.ControllerEvent;
import controller.ControllerState;
import controller.ControllerStatus;
import controller.RequestSource;
import controller.Subscriber;

import config.PipelineConfig;
import image.ImageResult;

public class DraweeController implements Controller {
  private final PipelineConfig config;
  private final PipelineHost host;

  private final ControllerState state;
  /**
   * Stays null until the first addListener call, then holds a CopyOnWriteArrayList, so the
   * notification loops walk a fixed copy and a subscriber added mid-loop is first called on the
   * next callback.
   */
  private List listeners;

  private boolean visible;

  private ProcessorChain processors;
  private ProducerListener decoder;
  private BitmapProducer producer;

  public DraweeController(PipelineConfig config, PipelineHost host) {
    this.config = config;
    this.host = host;
    this.state = new ControllerState(RequestSource.DRAWEE);
  }

  /**
   * Builds each part only when it is missing, so repeated calls reuse the same objects; the
   * producer is built before the chain that wraps it.
   */
  private void initPipeline() {
    if(this.decoder == null) {
      this.decoder = new ProducerListener(this.config, this.state, this);
    }

    if(this.producer == null) {
      this.producer = new BitmapProducer(this.config, this.state);
    }

    if(this.processors == null) {
      this.processors = new ProcessorChain(
          new Processor[] { this.producer }
      );
    }
  }

  @Override
  public void onStatusChanged(ControllerState state, ControllerStatus status) {
    // The status is stored on the given state before the visibility check, so it is kept even when
    // nobody is notified.
    state.setStatus(status);

    // Skip notifications while hidden or without listeners
    if(!this.visible || this.listeners == null || this.listeners.isEmpty()) {
      return;
    }

    if(status == ControllerStatus.SUCCESS) {
      // Runs before the snapshot is taken, so subscribers told of SUCCESS see the width and height
      // read from the host's current drawable.
      this.updateSizeFromImage();
    }

    // Every subscriber is given the same snapshot.
    var snapshot = state.snapshot();
    Iterator iterator = this.listeners.iterator();
    while(iterator.hasNext()) {
      ((Subscriber) iterator.next()).onStatusChanged(snapshot, status);
    }
  }

  @Override
  public void onControllerEvent(ControllerState state, ControllerEvent event) {
    // Skip notifications while hidden or without listeners
    if(!this.visible || this.listeners == null || this.listeners.isEmpty()) {
      return;
    }

    // Every subscriber is given the same snapshot.
    var snapshot = state.snapshot();
    Iterator iterator = this.listeners.iterator();
    while(iterator.hasNext()) {
      ((Subscriber) iterator.next()).onControllerEvent(snapshot, event);
    }
  }

  /**
   * Null is ignored, and adding the same subscriber twice makes it receive every notification
   * twice.
   */
  public void addListener(Subscriber listener) {
    if(listener == null) {
      return;
    }

    if(this.listeners == null) {
      this.listeners = new CopyOnWriteArrayList();
    }

    this.listeners.add(listener);
  }

  /**
   * Update the Size within State from its Image, if possible
   */
  public void updateSizeFromImage() {
    // With no image or no drawable, the stored width and height keep their previous values.
    ImageResult result = this.host.getImage();
    if(result == null || result.getDrawable() == null) {
      return;
    }

    Rect bounds = result.getDrawable().getBounds();
    this.state.setWidth(bounds.width());
    this.state.setHeight(bounds.height());
  }

  /**
   * Clear all Subscribers
   */
  public void clearListeners() {
    if(this.listeners != null) {
      this.listeners.clear();
    }
  }

  public void release() {
    this.clearListeners();
    this.setVisible(false);

    this.state.reset();
  }


  /**
   * Calling this with false before any true call removes nothing, because the pipeline objects are
   * still null.
   */
  public void setVisible(boolean visible) {
    this.visible = visible;

    if(visible) {
      this.initPipeline();
      if(this.decoder != null) {
        this.host.addProducerListener(this.decoder);
      }

      if(this.processors != null) {
        this.host.addProcessorChain(this.processors);
      }
    } else {
      if(this.decoder != null) {
        this.host.removeProducerListener(this.decoder);
      }

      if(this.processors != null) {
        this.host.removeProcessorChain(this.processors);
      }
    }
  }
}
