#!/usr/bin/env python3
"""Stand-in for the course's content servers (lms.example, lms.learning-app.example,
lms.app-host.example): answers the unit audio, video, workbook and PDF lists from the files
beside this script (<list>/<unitid>.xml; a unit without a file gets an empty <units></units>)
and serves the media they link to (media/). The host name is ignored; only the path matters.
Usage: serve.py [port]   (or CONTENT_SERVER_PORT; default 80)"""
import os
import sys
from functools import partial
from http.server import SimpleHTTPRequestHandler, ThreadingHTTPServer

ROOT = os.path.dirname(os.path.abspath(__file__))
LISTS = ("audiolink", "videolink", "workbook", "pdflink")


class Handler(SimpleHTTPRequestHandler):
    def do_GET(self):
        parts = self.path.split("?")[0].strip("/").split("/")
        if len(parts) == 5 and parts[:3] == ["mobile", "api", "units"] and parts[3] in LISTS:
            path = os.path.join(ROOT, parts[3], os.path.basename(parts[4]) + ".xml")
            body = b"<units></units>"
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    body = f.read()
            self.send_response(200)
            self.send_header("Content-Type", "text/xml; charset=utf-8")
            self.send_header("Content-Length", str(len(body)))
            self.end_headers()
            self.wfile.write(body)
        elif parts[0] == "media":
            super().do_GET()
        else:
            self.send_error(404)


if __name__ == "__main__":
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("CONTENT_SERVER_PORT", "80"))
    ThreadingHTTPServer(("127.0.0.1", port), partial(Handler, directory=ROOT)).serve_forever()
